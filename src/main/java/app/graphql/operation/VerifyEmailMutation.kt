/*
 * Describes a GraphQL mutation with no variables that calls resendEmailVerification and reads back
 * a numeric ok field through ResendEmailVerificationMutationAdapter.
 */
package app.graphql.operation

import app.graphql.adapter.ResendEmailVerificationMutationAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

/**
 * With no constructor parameters, every instance stands for the same request. So equals treats any
 * two instances as equal, and hashCode returns the class's hash for all of them.
 */
class VerifyEmailMutation: Mutation<VerifyEmailMutation.VerifyEmailData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    
    data class VerifyEmailData(val resendEmailVerification: ResendEmailVerification) : Mutation.Data {
        override fun toString(): String = "Data(resendEmailVerification=$resendEmailVerification)"
    }
    data class ResendEmailVerification(val ok: Double)

    override fun adapter(): ObjectAdapter<VerifyEmailData> = ObjectAdapter(ResendEmailVerificationMutationAdapter, false)
    override fun document(): String = "mutation VerifyEmail { resendEmailVerification { ok } }"
    override fun id(): String = "bb0aead44c17ec161cfa7f3fe74e95948ae86a27e8e7a1e81ff606d0a61738ec"
    override fun name(): String = "VerifyEmail"
    override fun equals(other: Any?): Boolean = other is VerifyEmailMutation
    override fun hashCode(): Int = VerifyEmailMutation::class.hashCode()
    /**
     * Writes nothing because the document declares no variables.
     */
    override fun serializeVariables(_writer: JsonWriter, _customScalarAdapters: CustomScalarAdapters) {}
}
