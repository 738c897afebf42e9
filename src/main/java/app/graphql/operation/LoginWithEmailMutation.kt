/*
 * Describes a GraphQL mutation that logs a user in with an email and a password and reads back a
 * token string. serializeVariables writes both values as the String variables $email and
 * $password, in that order. LoginUserAdapter then maps the loginUser reply into
 * LoginWithEmailData.
 */
package app.graphql.operation

import app.graphql.adapter.LoginUserAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

data class LoginWithEmailMutation(
    val email: String, 
    val password: String
) : Mutation<LoginWithEmailMutation.LoginWithEmailData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    
    /**
     * The single loginUser property mirrors the one root field that document() selects.
     */
    data class LoginWithEmailData(val loginUser: LoginUser) : Mutation.Data {
        override fun toString(): String = "Data(loginUser=$loginUser)"
    }
    data class LoginUser(val token: String)

    override fun adapter(): ObjectAdapter<LoginWithEmailData> = ObjectAdapter(LoginUserAdapter, false)
    override fun document(): String = "mutation LoginWithEmail(\$email: String!, \$password: String!) { loginUser(data: { email: \$email password: \$password } ) { token } }"
    override fun id(): String = "3c77907c0a3a3473e3a63cfcce02dd8f09e3ed0d90c14bb8b366cc586e0fb21f"
    override fun name(): String = "LoginWithEmail"
    override fun equals(other: Any?): Boolean = other is LoginWithEmailMutation && email == other.email && password == other.password
    /**
     * Combines both fields the same way equals compares them; for example, an email hash of 3 and
     * a password hash of 4 give 3 * 31 + 4 = 97.
     */
    override fun hashCode(): Int = email.hashCode() * 31 + password.hashCode()
    override fun serializeVariables(_writer: JsonWriter, _customScalarAdapters: CustomScalarAdapters) {
        _writer.name("email")
        StringAdapter.toJson(_writer, _customScalarAdapters, this.email)
        _writer.name("password")
        StringAdapter.toJson(_writer, _customScalarAdapters, this.password)
    }

}
