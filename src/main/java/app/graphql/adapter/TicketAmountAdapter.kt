/*
 * Converts the add-ticket result object, which holds one required integer "ticketAmount", between
 * JSON and AddTicketWithBonusTicketCodeMutation.AddTicketResult.
 */
package app.graphql.adapter

import app.graphql.operation.AddTicketWithBonusTicketCodeMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TicketAmountAdapter : Adapter<AddTicketWithBonusTicketCodeMutation.AddTicketResult> {
    private val FIELD_NAMES = listOf("ticketAmount")

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters
    ): AddTicketWithBonusTicketCodeMutation.AddTicketResult {
        var ticketAmount: Int? = null
        // The loop reads while selectName matches "ticketAmount" and ends on any other result.
        // IntAdapter expects a non-null integer, and if the field never appears the !! below
        // throws a NullPointerException.
        while (reader.selectName(FIELD_NAMES) == 0) {
            ticketAmount = IntAdapter.fromJson(reader, customScalarAdapters)
        }
        return AddTicketWithBonusTicketCodeMutation.AddTicketResult(
            ticketAmount = ticketAmount!!
        )
    }

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddTicketWithBonusTicketCodeMutation.AddTicketResult
    ) {
        writer.name("ticketAmount")
        IntAdapter.toJson(writer, customScalarAdapters, value.ticketAmount)
    }
}
