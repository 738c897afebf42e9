/*
 * Sends one email address to the server and reads back whether it already exists, as an Apollo
 * query object. The constructor's email is the only variable. CheckEmailAdapter parses the reply
 * into CheckEmailData, which wraps one CheckEmailField holding the emailExists flag. Two queries
 * are equal exactly when their emails are equal, so requests for the same address compare and hash
 * alike.
 */
package app.graphql.operation

import app.graphql.adapter.CheckEmailAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

class CheckEmailQuery(
  val email: String
) : Query<CheckEmailQuery.CheckEmailData> {
  /**
   * Builds a field named data of the schema's Query type with no selections set, so it describes
   * only the operation's root and none of the fields in document().
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

  /**
   * The backslash before each dollar sign stops Kotlin string templating, so the literal $email
   * variable reaches the server and binds to the name written in serializeVariables().
   */
  override fun document(): String = "query CheckEmail(\$email: String!) { checkEmail(data: { email: \$email } ) { emailExists } }"

  override fun name(): String = "CheckEmail"

  override fun id(): String = "0d07deb518217848a2fefc6fdddb2b9e5104f0b957ba754a12605a63616cc779"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    // The name must be written before its value; for email "x" this pair comes out as "email":"x".
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, email)
  }

  override fun adapter(): ObjectAdapter<CheckEmailData> = ObjectAdapter(CheckEmailAdapter, false)

  override fun toString(): String = "CheckEmailQuery(email=$email)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CheckEmailQuery) return false
    return email == other.email
  }

  override fun hashCode(): Int = email.hashCode()

  class CheckEmailData(
    val checkEmail: CheckEmailField,
  ) : Query.Data {
    override fun toString(): String = "Data(checkEmail=$checkEmail)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CheckEmailData) return false
      return checkEmail == other.checkEmail
    }

    override fun hashCode(): Int = checkEmail.hashCode()
  }

  class CheckEmailField(
    val emailExists: Boolean,
  ) {
    override fun toString(): String = "CheckEmail(emailExists=$emailExists)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CheckEmailField) return false
      return emailExists == other.emailExists
    }

    /**
     * A Kotlin Boolean hashes to 1231 when true and 1237 when false, so fields with the same flag
     * always hash alike.
     */
    override fun hashCode(): Int = emailExists.hashCode()
  }
}
