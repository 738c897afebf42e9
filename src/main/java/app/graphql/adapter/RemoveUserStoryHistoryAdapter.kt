/*
 * Reads and writes DeleteUserReadingMutation.Data, which holds one nested removeUserStoryHistory
 * object. The nested object is read by DeleteUserReadingMutationRemoveUserStoryHistoryAdapter
 * inside an unbuffered ObjectAdapter. It is written by wrapping that adapter's toJson in
 * beginObject and endObject, so the inner adapter only deals with the object's fields.
 */
package app.graphql.adapter

import app.graphql.operation.DeleteUserReadingMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object RemoveUserStoryHistoryAdapter: Adapter<DeleteUserReadingMutation.Data> {
    val RESPONSE_NAMES = listOf("removeUserStoryHistory")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteUserReadingMutation.Data {
        var removeUserStoryHistory: DeleteUserReadingMutation.RemoveUserStoryHistory? = null
        while (true) {
            // The loop stops once selectName reports no further known key, and unknown keys are
            // passed over.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> removeUserStoryHistory = ObjectAdapter(DeleteUserReadingMutationRemoveUserStoryHistoryAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the key was absent, removeUserStoryHistory!! throws.
        return DeleteUserReadingMutation.Data(
            removeUserStoryHistory = removeUserStoryHistory!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteUserReadingMutation.Data) {
        writer.name("removeUserStoryHistory")
        // The inner adapter writes fields only, so the braces have to come from here.
        writer.beginObject()
        DeleteUserReadingMutationRemoveUserStoryHistoryAdapter.toJson(writer, customScalarAdapters, value.removeUserStoryHistory)
        writer.endObject()
    }
}
