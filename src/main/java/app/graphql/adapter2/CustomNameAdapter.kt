/*
 * Converts an ending's user record, a custom name plus an update time, between JSON and
 * EndingStatsSummary.UserHasEnding. The DateTime value goes through the adapter registered under
 * KnownClassNames.DATE_TIME in customScalarAdapters, so that adapter must be registered for both
 * directions.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import org.joda.time.DateTime
import profile.KnownClassNames
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object CustomNameAdapter : Adapter<EndingStatsSummary.UserHasEnding> {
    val FIELD_NAMES = listOf("customName", "updatedAt")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): EndingStatsSummary.UserHasEnding {
        var customName: String? = null
        var updatedAt: DateTime? = null
        RETRY@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> customName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // updatedAt is read with the non-nullable form of the registered adapter, and the
                // !! at construction throws if the field never appeared.
                1 -> updatedAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).fromJson(reader, customScalarAdapters)
                else -> return EndingStatsSummary.UserHasEnding(customName = customName, updatedAt = updatedAt!!)
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EndingStatsSummary.UserHasEnding
    ) {
        writer.name("customName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.customName)

        writer.name("updatedAt")
        // Uses the same registered DateTime adapter as fromJson, so a value written here is read
        // back by the same conversion.
        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).toJson(writer, customScalarAdapters, value.updatedAt)
    }
}
