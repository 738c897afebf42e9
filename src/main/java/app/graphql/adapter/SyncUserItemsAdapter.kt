/*
 * Reads and writes the mutation's data object, whose single optional field "syncUserItems" is a
 * nested object. That object is handed to SyncUserItemsMutationSyncUserItemsAdapter through an
 * unbuffered ObjectAdapter. Because of nullable(), a JSON null and a missing field both give
 * Data(syncUserItems = null), and toJson writes null back in that case.
 */
package app.graphql.adapter

import app.graphql.operation.SyncUserItemsMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object SyncUserItemsAdapter : Adapter<SyncUserItemsMutation.Data> {
    private val FIELD_NAMES =
        listOf(
            "syncUserItems"
        )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SyncUserItemsMutation.Data {
        var syncUserItems: SyncUserItemsMutation.SyncUserItems? = null

        while (true) {
            // Index 0 means "syncUserItems" was matched. Any other selectName result ends the
            // loop.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> syncUserItems = ObjectAdapter(SyncUserItemsMutationSyncUserItemsAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SyncUserItemsMutation.Data(syncUserItems = syncUserItems)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SyncUserItemsMutation.Data
    ) {
        writer.name("syncUserItems")
        ObjectAdapter(SyncUserItemsMutationSyncUserItemsAdapter, false).nullable().toJson(writer, customScalarAdapters, value.syncUserItems)
    }
}
