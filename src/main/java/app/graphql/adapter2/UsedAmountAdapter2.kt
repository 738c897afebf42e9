package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import graphqladapters.Adapters
import graphqladapters.JsonAdapter
import graphqljson.JsonWriter

object UsedAmountAdapter2 : JsonAdapter<UsedAmountData> {
    val FIELD_NAMES =
        listOf("usedAmount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UsedAmountData {
        var usedAmount: Int? = null

        while (true) {
            // Index 0 is "usedAmount" in FIELD_NAMES; any other result ends the loop.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> usedAmount = Adapters.intAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break
            }
        }
        // Throws NullPointerException if usedAmount was absent or null.
        return UsedAmountData(
            usedAmount = usedAmount!!,
        )
    }

    /**
     * Writes only the field; the enclosing object is the caller's.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UsedAmountData
    ) {
        writer.name("usedAmount")
        Adapters.intAdapter.toJson(writer, customScalarAdapters, value.usedAmount)
    }
}
