/*
 * Logs a user in with a token from an external sign-in provider and gets back a user token. The
 * mutation holds the provider, the token and an optional authorization code.
 * LoginWithSsoMutationVariablesAdapter writes them as variables, and the document passes the token
 * to the server as ssoPayload. LoginWithSsoDataAdapter then reads the reply into LoginWithSsoData.
 */
package app.graphql.operation

import app.graphql.adapter.LoginWithSsoDataAdapter
import app.graphql.adapter.LoginWithSsoMutationVariablesAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.evnetra.welnezo.data.graphql.type.SSO_PROVIDER
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

/**
 * authorizationCode defaults to Optional.Absent. $authorizationCode is the only nullable variable
 * in document, so it may be left out, while ssoProvider and token must always be given.
 */
data class LoginWithSsoMutation(
    val ssoProvider: SSO_PROVIDER, val token: String, val authorizationCode: Optional<String?> = Optional.Absent
) : Mutation<LoginWithSsoMutation.LoginWithSsoData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    override fun id(): String = id
    override fun name(): String = name

    data class LoginWithSsoData(val loginUserWithSso: LoginUserWithSso) : Mutation.Data {
        override fun toString(): String = "Data(loginUserWithSSO=$loginUserWithSso)"
    }

    data class LoginUserWithSso(
        val token: String // 사용자 토큰
    ) {
        override fun toString(): String = "LoginUserWithSSO(token=$token)"
    }

    override fun document(): String = document

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // LoginWithSsoMutationVariablesAdapter writes this mutation's fields. The names it writes must match
        // $ssoProvider, $token and $authorizationCode in document.
        LoginWithSsoMutationVariablesAdapter.writeFields(writer, customScalarAdapters, this)
    }

    /**
     * Unbuffered, so LoginWithSsoDataAdapter reads the reply as it streams in.
     */
    override fun adapter(): ObjectAdapter<LoginWithSsoData> = ObjectAdapter(LoginWithSsoDataAdapter, false)

    override fun toString(): String =
        "LoginWithSSOMutation(ssoProvider=$ssoProvider, token=$token, authorizationCode=$authorizationCode)"

    companion object {
        private const val id: String = "ed6b23dae39f205fed24f16f6fc54f9410b8211e38b79768bc4c1f7601d7e580"
        private const val name: String = "LoginWithSSO"
        /**
         * The ssoPayload input field takes the $token variable. The selection returns only the
         * token field that LoginUserWithSso holds.
         */
        private const val document: String =
            "mutation LoginWithSSO(\$ssoProvider: SSO_PROVIDER!, \$token: String!, \$authorizationCode: String) { loginUserWithSSO(data: { ssoProvider: \$ssoProvider ssoId: \"\" ssoPayload: \$token authorizationCode: \$authorizationCode } ) { token } }"
    }
}
