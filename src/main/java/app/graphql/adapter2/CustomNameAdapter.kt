package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import org.joda.time.DateTime
import profile.KnownClassNames
import u4.Adapters
import u4.JsonAdapter
import x4.JsonWriter

object CustomNameAdapter : JsonAdapter<EndingStatsSummary.UserHasEnding> {
    val FIELD_NAMES = listOf("customName", "updatedAt")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): EndingStatsSummary.UserHasEnding {
        var customName: String? = null
        var updatedAt: DateTime? = null
        RETRY@ while (true) {
            // Fields may come in either order. Reading stops at the first index other than 0 or 1.
            // By then updatedAt must have been read or `!!` throws, while customName stays null if
            // absent.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> customName = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                1 -> updatedAt = customScalarAdapters.d(KnownClassNames.dateTime).fromJson(reader, customScalarAdapters)
                else -> return EndingStatsSummary.UserHasEnding(customName = customName, updatedAt = updatedAt!!)
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EndingStatsSummary.UserHasEnding
    ) {
        // Both names are always written, in FIELD_NAMES order.
        writer.name("customName")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.customName)

        writer.name("updatedAt")
        customScalarAdapters.d(KnownClassNames.dateTime).toJson(writer, customScalarAdapters, value.updatedAt)
    }
}
