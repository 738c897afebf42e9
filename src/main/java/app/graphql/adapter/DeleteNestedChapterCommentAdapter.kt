/*
 * Converts the data of DeleteChapterReplyCommentMutation, whose only field is
 * deleteNestedChapterComment, to and from JSON. On read, obj() opens the nested object, lets
 * OkResponseAdapter read its fields and closes it again. On write, the braces are written here
 * around OkResponseAdapter.toJson, so the nesting matches in both directions.
 */
package app.graphql.adapter

import app.graphql.operation.DeleteChapterReplyCommentMutation.DeleteNestedChapterComment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.DeleteChapterReplyCommentMutation
import com.apollographql.apollo3.api.obj

object DeleteNestedChapterCommentAdapter : Adapter<DeleteChapterReplyCommentMutation.Data> {
    private val responseKeys = listOf("deleteNestedChapterComment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteChapterReplyCommentMutation.Data {
        var deleteNestedChapterComment: DeleteNestedChapterComment? = null
        loop@ while (true) {
            when (reader.selectName(responseKeys)) {
                // Field names other than deleteNestedChapterComment are skipped, and the loop ends
                // when the object runs out of fields.
                0 -> deleteNestedChapterComment = OkResponseAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A response without deleteNestedChapterComment makes !! throw a NullPointerException.
        return DeleteChapterReplyCommentMutation.Data(deleteNestedChapterComment!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteChapterReplyCommentMutation.Data) {
        writer.name("deleteNestedChapterComment")
        writer.beginObject()
        OkResponseAdapter.toJson(writer, customScalarAdapters, value.deleteNestedChapterComment)
        writer.endObject()
    }
}
