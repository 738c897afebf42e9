/*
 * Defines the mutation that registers an anonymous user and returns a token for it. It sends no
 * variables. Apollo parses the reply through the adapter from adapter() into
 * RegisterAnonymousUserData, which holds the token string from the registerAnonymousUser field.
 */
package app.graphql.operation

import app.graphql.adapter.RegisterAnonymousUserAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CompiledField

class RegisterAnonymousUserMutation : Mutation<RegisterAnonymousUserMutation.RegisterAnonymousUserData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    /**
     * obj() from Apollo wraps RegisterAnonymousUserAdapter so the response object's braces are
     * read around its fields, and the return exits adapter() directly from inside let.
     */
    override fun adapter(): Adapter<RegisterAnonymousUserData>  = StringAdapter.let { 
        return RegisterAnonymousUserAdapter.obj() 
    }
    override fun document(): String  = "mutation RegisterAnonymousUser { registerAnonymousUser { token } }"
    override fun name(): String  = "RegisterAnonymousUser"
    override fun id(): String  = "1dae0718add160cf0b6c546ca079a5f013b72fcbe98f219500ddbb0199edf01e"
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, ) {}
    /**
     * With no state to compare, equality checks only that the runtime class matches exactly, and
     * hashCode is fixed per class to agree with it.
     */
    override fun equals(other: Any?): Boolean = other != null && other.javaClass === RegisterAnonymousUserMutation::class.java
    override fun hashCode(): Int = RegisterAnonymousUserMutation::class.hashCode()
    data class RegisterAnonymousUserData(val registerAnonymousUser: AnonymousUserToken) : Mutation.Data {
        override fun toString(): String = "Data(registerAnonymousUser=$registerAnonymousUser)"
    }
    data class AnonymousUserToken(val token: String) {
        override fun toString(): String = "RegisterAnonymousUser(token=$token)"
    }
}
