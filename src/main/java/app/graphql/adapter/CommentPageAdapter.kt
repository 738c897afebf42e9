/*
 * Converts one page of chapter comments between JSON and
 * ListChapterCommentQuery.ListChapterCommentV3. __typename, the page number and two
 * write-permission flags are its own fields. commentListDto comes from PagedListAdapter reading
 * the same object after a rewind. toJson writes the own fields, then lets PagedListAdapter.write
 * add the list fields to the same open object.
 */
package app.graphql.adapter

import app.graphql.adapter2.PagedListAdapter
import app.graphql.operation.ListChapterCommentQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


object CommentPageAdapter : Adapter<ListChapterCommentQuery.ListChapterCommentV3> {
    /**
     * The when branches follow this order, not the order of the local variables, so index 1 is
     * page and index 3 is canUserWriteComment.
     */
    val RESPONSE_NAMES = listOf("__typename", "page", "canWriteComment", "canUserWriteComment")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ListChapterCommentQuery.ListChapterCommentV3 {
        var pageIndex: Int? = null
        var canWriteComment: Boolean? = null
        var typeName: String? = null
        var canUserWriteComment: Boolean? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> pageIndex = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> canWriteComment = BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> canUserWriteComment = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Reads the fragment's fields from the start of the same object
        reader.rewind()
        val commentListDto = PagedListAdapter.read(reader, customScalarAdapters)
        // All four own fields are required; for example, a response missing canUserWriteComment
        // leaves it null, and !! throws NullPointerException.
        return ListChapterCommentQuery.ListChapterCommentV3(
            typename = typeName!!,
            page = pageIndex!!,
            canWriteComment = canWriteComment!!,
            canUserWriteComment = canUserWriteComment!!,
            commentListDto = commentListDto
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ListChapterCommentQuery.ListChapterCommentV3
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("page")
        // Each helper writes the value, then the name of the next field
        JsonFieldWriter.writeValueThenName(value.page, IntAdapter, writer, customScalarAdapters, "canWriteComment")
        JsonFieldWriter.writeValueThenName(value.canWriteComment, BooleanAdapter, writer, customScalarAdapters, "canUserWriteComment")
        // No name call is needed here, because the helper on the line above already wrote
        // "canUserWriteComment".
        BooleanAdapter.toJson(writer, customScalarAdapters, value.canUserWriteComment)
        PagedListAdapter.keys
        // The paged list fields follow canUserWriteComment in the same object rather than being
        // nested under a field name.
        PagedListAdapter.write(writer, customScalarAdapters, value.commentListDto)
    }
}
