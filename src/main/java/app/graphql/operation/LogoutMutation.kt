/*
 * Describes the Logout GraphQL mutation for Apollo. It sends no variables and reads the logoutUser
 * result into Data through LogoutUserAdapter.
 */
package app.graphql.operation

import app.graphql.adapter.LogoutUserAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField

class LogoutMutation() : Mutation<LogoutMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    override fun adapter(): ObjectAdapter<Data> = LogoutUserAdapter.obj()

    override fun document(): String =
    "mutation Logout { logoutUser { ok } }" 
    /**
     * With no variables, nothing is written. Every instance equals every other, and hashCode uses
     * only the class, so any two instances are interchangeable as map or set keys.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = LogoutMutation::class.hashCode()

    override fun id(): String = "dcab723b2f776ea4b83b79dd5931d7401f5415e5a66bc1a4f678b95b578afdb6"

    override fun name(): String = "Logout"

    /**
     * logoutUser is declared non-null, and its ok field is the only value taken from the reply.
     */
    data class Data(val logoutUser: LogoutUser) : Mutation.Data

    data class LogoutUser(val ok: Double) 
}
