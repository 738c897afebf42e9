/*
 * Reads and writes the Data wrapper of ListChapterCommentQuery. Its one required field,
 * listChapterCommentV3, is passed to CommentPageAdapter through the buffered obj(true) object
 * wrapper.
 */
package app.graphql.adapter

import app.graphql.operation.ListChapterCommentQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object ListChapterCommentV3Adapter : Adapter<ListChapterCommentQuery.Data> {
    val RESPONSE_NAMES = listOf("listChapterCommentV3")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ListChapterCommentQuery.Data {
        var listChapterCommentV3: ListChapterCommentQuery.ListChapterCommentV3? = null
        while (true) {
            // selectName maps the next field name to its index in RESPONSE_NAMES, and any other
            // result ends the loop. If the field never appears, the !! below throws a
            // NullPointerException.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> listChapterCommentV3 = CommentPageAdapter.obj(true).fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        return ListChapterCommentQuery.Data(
            listChapterCommentV3 = listChapterCommentV3!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ListChapterCommentQuery.Data
    ) {
        // This writes only the key and the nested object. The caller owns the surrounding object.
        writer.name("listChapterCommentV3")
        CommentPageAdapter.obj(true).toJson(writer, customScalarAdapters, value.listChapterCommentV3)
    }
}
