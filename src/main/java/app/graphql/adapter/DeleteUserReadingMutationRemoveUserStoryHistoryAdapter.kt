/*
 * Converts RemoveUserStoryHistory, the result of DeleteUserReadingMutation, between JSON and its
 * class; its one required field ok is a Double that DoubleAdapter reads and writes.
 */
package app.graphql.adapter

import app.graphql.operation.DeleteUserReadingMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DeleteUserReadingMutationRemoveUserStoryHistoryAdapter : Adapter<DeleteUserReadingMutation.RemoveUserStoryHistory> {
    val RESPONSE_NAMES = listOf("ok")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteUserReadingMutation.RemoveUserStoryHistory {
        var ok: Double? = null
        // Reading stops at the first selectName result other than 0.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> ok = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws a NullPointerException when ok did not appear.
        return DeleteUserReadingMutation.RemoveUserStoryHistory(
            ok = ok!!
        )
    }

    /**
     * Writes ok into an object the caller has already begun.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteUserReadingMutation.RemoveUserStoryHistory) {
        writer.name("ok")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.ok)
    }
}
