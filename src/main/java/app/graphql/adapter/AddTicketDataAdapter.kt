/*
 * Reads and writes the mutation's root object by routing its one field,
 * addTicketWithBonusTicketCode, through TicketAmountAdapter. The obj() wrapper around that adapter
 * opens and closes the nested JSON object.
 */
package app.graphql.adapter

import app.graphql.operation.AddTicketWithBonusTicketCodeMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Root data of AddTicketWithBonusTicketCodeMutation: the required addTicketWithBonusTicketCode result.
 */
object AddTicketDataAdapter : Adapter<AddTicketWithBonusTicketCodeMutation.AddTicketData> {
    val RESPONSE_NAMES: List<String> = listOf("addTicketWithBonusTicketCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddTicketWithBonusTicketCodeMutation.AddTicketData {
        var _addTicketWithBonusTicketCode: AddTicketWithBonusTicketCodeMutation.AddTicketResult? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() without buffering reads the nested object straight from the stream instead
                // of copying it into memory first.
                0 -> _addTicketWithBonusTicketCode = TicketAmountAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the response has no addTicketWithBonusTicketCode, this assertion throws a
        // NullPointerException.
        return AddTicketWithBonusTicketCodeMutation.AddTicketData(
            addTicketWithBonusTicketCode = _addTicketWithBonusTicketCode!!,
        )
    }

    /**
     * Writes the field name; the wrapper then writes the braces and TicketAmountAdapter writes the
     * fields inside them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddTicketWithBonusTicketCodeMutation.AddTicketData) {
        writer.name("addTicketWithBonusTicketCode")
        TicketAmountAdapter.obj().toJson(writer, customScalarAdapters, value.addTicketWithBonusTicketCode)
    }
}
