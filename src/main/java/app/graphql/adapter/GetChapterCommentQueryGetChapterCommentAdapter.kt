/*
 * Adapter for GetChapterCommentQuery.GetChapterComment, which pairs the __typename string with
 * commentDto, a fragment that CommentAdapter reads from the same JSON object. It is a class whose
 * companion keeps a shared instance and the names the first pass looks for. Reading is two passes
 * over one object joined by a rewind, and writing puts both parts into one object.
 */
package app.graphql.adapter

import app.graphql.adapter2.CommentAdapter
import app.graphql.operation.GetChapterCommentQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class GetChapterCommentQueryGetChapterCommentAdapter : Adapter<GetChapterCommentQuery.GetChapterComment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChapterCommentQuery.GetChapterComment {
        var typename: String? = null

        while (true) {
            // Only __typename is matched on this pass; everything else is skipped until the rewind
            // hands the whole object to CommentAdapter.
            when (reader.selectName(responseNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment is read again from the start of the object
        reader.rewind()
        val commentDto = CommentAdapter.fromJson(reader, customScalarAdapters, )

        // typename is required, so its absence throws NullPointerException here, after
        // CommentAdapter has already run.
        return GetChapterCommentQuery.GetChapterComment(
            typename!!,
            commentDto            
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChapterCommentQuery.GetChapterComment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        CommentAdapter.FIELD_NAMES
        CommentAdapter.toJson(writer, customScalarAdapters, value.commentDto)
    }

    companion object {
        @JvmField
        val instance = GetChapterCommentQueryGetChapterCommentAdapter()
        @JvmField
        val responseNames = listOf("__typename")
    }
}
