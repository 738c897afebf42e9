/*
 * Maps the mutation's top-level data object to and from JSON. Its one field,
 * "deleteChapterComment", is a required nested object whose contents OkValueAdapter handles
 * through an unbuffered ObjectAdapter. fromJson and toJson use the same key and the same wrapped
 * adapter, so what one writes the other can read.
 */
package app.graphql.adapter

import app.graphql.operation.DeleteChapterCommentMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DeleteChapterCommentAdapter : Adapter<DeleteChapterCommentMutation.Data> {
    private val FIELD_NAMES = listOf("deleteChapterComment")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DeleteChapterCommentMutation.Data {
        var deleteChapterComment: DeleteChapterCommentMutation.DeleteChapterComment? = null
        // Each pass that matches "deleteChapterComment" (index 0) reads the nested object, and any
        // other selectName result ends the loop. The field is required, so the !! below throws a
        // NullPointerException when it never appeared.
        while (reader.selectName(FIELD_NAMES) == 0) {
            deleteChapterComment = ObjectAdapter(OkValueAdapter, false).fromJson(reader, customScalarAdapters)
        }
        return DeleteChapterCommentMutation.Data(
            deleteChapterComment = deleteChapterComment!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DeleteChapterCommentMutation.Data
    ) {
        writer.name("deleteChapterComment")
        // false matches the unbuffered setting fromJson uses for the same object.
        ObjectAdapter(OkValueAdapter, false).toJson(writer, customScalarAdapters, value.deleteChapterComment)
    }
}
