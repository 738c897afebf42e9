/*
 * Redeems a bonus ticket code through a GraphQL mutation. The code property is written as the
 * $code variable, the server's addTicketWithBonusTicketCode field is asked for ticketAmount, and
 * AddTicketDataAdapter parses the reply into AddTicketData, which wraps one AddTicketResult. The
 * companion constants supply the id, name and query text that Apollo sends.
 */
package app.graphql.operation

import app.graphql.adapter.AddTicketDataAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CompiledField

data class AddTicketWithBonusTicketCodeMutation(val code: String) :
    Mutation<AddTicketWithBonusTicketCodeMutation.AddTicketData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    override fun id(): String = id
    override fun name(): String = name

    data class AddTicketData(
        val addTicketWithBonusTicketCode: AddTicketResult
    ) : Mutation.Data {
        override fun toString(): String = "Data(addTicketWithBonusTicketCode=$addTicketWithBonusTicketCode)"
    }

    data class AddTicketResult(
        val ticketAmount: Int
    ) {
        override fun toString(): String = "AddTicketWithBonusTicketCode(ticketAmount=$ticketAmount)"
    }

    override fun document(): String = document

    /**
     * Writes the only variable. The name "code" must match $code in document, and since $code is
     * declared String! there, it is always sent.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters, code)
    }

    /**
     * Passing false leaves the response unbuffered, so AddTicketDataAdapter reads the fields
     * straight from the stream.
     */
    override fun adapter(): ObjectAdapter<AddTicketData> = ObjectAdapter(AddTicketDataAdapter, false)

    companion object {
        private const val id: String = "a997e0279542ee959abd41fbc397f88b5639b5154f6bf06dd5afd7a217be2d0c"
        private const val name: String = "addTicketWithBonusTicketCode"
        private const val document: String =
            "mutation addTicketWithBonusTicketCode(\$code: String!) { addTicketWithBonusTicketCode(data: { code: \$code } ) { ticketAmount } }"
    }
}
