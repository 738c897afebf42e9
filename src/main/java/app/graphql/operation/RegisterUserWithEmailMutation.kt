/*
 * Describes a GraphQL mutation that registers a user from an email, a password, a display name and
 * a marketing flag, and gets back a token string. writeSignUpInput writes the four properties as
 * variables, and RegisterUserAdapter reads the response into Data.
 */
package app.graphql.operation

import app.graphql.adapter.RegisterUserAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapter.writeSignUpInput

data class RegisterUserWithEmailMutation(
  val email: String,
  val password: String,
  val name: String,
  val marketing: Boolean
) : Mutation<RegisterUserWithEmailMutation.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

  /**
   * The property marketing is sent as the input field marketingPushEnabled, and all four variables
   * are declared non-null.
   */
  override fun document(): String = "mutation RegisterUserWithEmail(${'$'}email: String!, ${'$'}password: String!, ${'$'}name: String!, ${'$'}marketing: Boolean!) { registerUser(data: { email: ${'$'}email password: ${'$'}password name: ${'$'}name marketingPushEnabled: ${'$'}marketing } ) { token } }"

  override fun id(): String = "a52eeb94af09246f57c7e9062f8e2745363e4748c3502a73dcb6647c5a48c97b"

  override fun name(): String = "RegisterUserWithEmail"

  override fun adapter(): Adapter<Data> = ObjectAdapter(RegisterUserAdapter, false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.writeSignUpInput(customScalarAdapters, this)
  }

  data class Data(
    val registerUser: RegisterUser
  ) : Mutation.Data {
    /**
     * token is the only field selected from registerUser, and it is a non-null String.
     */
    data class RegisterUser(
      val token: String
    )
  }
}
