/*
 * Reads and writes the syncUserItems result of SyncUserItemsMutation, whose only field is ok.
 * fromJson loops over field names until selectName returns something other than 0 and then builds
 * the result. toJson writes that one field into an object the caller has opened.
 */
package app.graphql.adapter

import app.graphql.operation.SyncUserItemsMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads the syncUserItems result, whose one required field ok is a Double.
 */
object SyncUserItemsMutationSyncUserItemsAdapter : Adapter<SyncUserItemsMutation.SyncUserItems> {
    val RESPONSE_NAMES: List<String> = listOf("ok")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SyncUserItemsMutation.SyncUserItems {
        var _ok: Double? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _ok = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // _ok!! throws NullPointerException when ok never appeared, so a response without ok
        // cannot produce a result.
        return SyncUserItemsMutation.SyncUserItems(
            ok = _ok!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SyncUserItemsMutation.SyncUserItems) {
        writer.name("ok")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.ok)
    }
}
