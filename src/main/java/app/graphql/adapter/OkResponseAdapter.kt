/*
 * Reads and writes the single-field result of deleting a nested chapter comment, a numeric ok flag
 * parsed as Double. fromJson keeps calling selectName with OK_KEY until it no longer returns 0,
 * and toJson writes only that one field.
 */
package app.graphql.adapter

import app.graphql.operation.DeleteChapterReplyCommentMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OkResponseAdapter : Adapter<DeleteChapterReplyCommentMutation.DeleteNestedChapterComment> {
    
    val OK_KEY = listOf("ok")
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteChapterReplyCommentMutation.DeleteNestedChapterComment {
        var ok: Double? = null
        
        while (true) {
            when (reader.selectName(OK_KEY)) {
                0 -> ok = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // A response without ok makes !! throw NullPointerException instead of falling back to a
        // default value.
        return DeleteChapterReplyCommentMutation.DeleteNestedChapterComment(
            ok!!,
        )
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteChapterReplyCommentMutation.DeleteNestedChapterComment) {
        writer.name("ok")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.ok)
    }
}
