/*
 * Sends a request to leave the service with a reason text and reads back the ok value of the
 * leaveService result. The single required variable is serialized by serializeVariables(), and
 * LeaveServiceAdapter decodes the response into Data and LeaveService.
 */
package app.graphql.operation

import app.graphql.adapter.LeaveServiceAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.CompiledField

data class WithdrawMutation(
    val reason: String
) : Mutation<WithdrawMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    override fun id(): String = "9cdd4c2364d352df83a17c113404273c713a8896ae68717ecb2eede85df1ffa6"

    override fun document(): String = "mutation Withdraw($" + "reason: String!) { leaveService(data: { reason: $" + "reason } ) { ok } }"

    override fun name(): String = "Withdraw"

    /**
     * reason is declared String! in the document, so it is always written. An empty string is sent
     * as is.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
                writer.name("reason")
        StringAdapter.toJson(writer, customScalarAdapters, reason)
    }

    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(LeaveServiceAdapter, false)

    data class Data(
        val leaveService: LeaveService
                   ) : Mutation.Data

    /**
     * ok is typed Double here, so callers read a number from it rather than a Boolean.
     */
    data class LeaveService(
        val ok: Double
                           )
}
