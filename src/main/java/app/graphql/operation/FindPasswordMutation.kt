/*
 * Defines the mutation that asks the server to send a password-reset link to a given email
 * address. Apollo builds the request from document(), name() and id(), and calls
 * serializeVariables() to write the single email variable. It parses the reply through the adapter
 * from adapter() into FindPasswordData, which wraps the ok value of the sendResetLinkWithEmail
 * field.
 */
package app.graphql.operation

import app.graphql.adapter.SendResetLinkWithEmailAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CompiledField

data class FindPasswordMutation (
    val email: String
) : Mutation<FindPasswordMutation.FindPasswordData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    /**
     * obj() from Apollo wraps SendResetLinkWithEmailAdapter so the enclosing JSON object is opened
     * and closed around its fields, and the return leaves adapter() directly from inside let.
     */
    override fun adapter(): Adapter<FindPasswordData>  = StringAdapter.let { 
        return SendResetLinkWithEmailAdapter.obj() 
    }
    override fun document(): String  = "mutation FindPassword(${'$'}email: String!) { sendResetLinkWithEmail(data: { email: ${'$'}email } ) { ok } }"
    override fun name(): String  = "FindPassword"
    override fun id(): String  = "cab27eecaec5fd17a853447da69f9e4c0175694fbe917e7fb5a6309986a3543a"
    /**
     * Apollo calls this inside a JSON object it has already opened, so the key has to be written
     * before its value, and the key must match the $email name declared in document().
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, ) {
        writer.name("email")
        StringAdapter.toJson(writer, customScalarAdapters, email)
    }
    data class FindPasswordData(val sendResetLinkWithEmail: SendResetLinkResult) : Mutation.Data {
        override fun toString(): String = "Data(sendResetLinkWithEmail=$sendResetLinkWithEmail)"
    }
    data class SendResetLinkResult(val ok: Double) {
        override fun toString(): String = "SendResetLinkWithEmail(ok=$ok)"
    }
}
