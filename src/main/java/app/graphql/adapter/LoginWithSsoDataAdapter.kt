/*
 * Turns the "loginUserWithSSO" object into LoginWithSsoMutation.LoginWithSsoData by handing the
 * nested object to TokenAdapter through an unbuffered ObjectAdapter, and does the reverse on
 * write.
 */
package app.graphql.adapter

import app.graphql.operation.LoginWithSsoMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoginWithSsoDataAdapter : Adapter<LoginWithSsoMutation.LoginWithSsoData> {
  /**
   * The wire key "loginUserWithSSO" differs in case from the Kotlin property loginUserWithSso, so
   * renaming either side must keep this string exactly as it is.
   */
  val RESPONSE_NAMES: List<String> = listOf("loginUserWithSSO")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginWithSsoMutation.LoginWithSsoData {
    var _loginUserWithSSO: LoginWithSsoMutation.LoginUserWithSso? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _loginUserWithSSO = ObjectAdapter(TokenAdapter, false).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Without the key, the `!!` throws NullPointerException and no data object is returned.
    return LoginWithSsoMutation.LoginWithSsoData(
      loginUserWithSso = _loginUserWithSSO!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginWithSsoMutation.LoginWithSsoData) {
    writer.name("loginUserWithSSO")
    ObjectAdapter(TokenAdapter, false).toJson(writer, customScalarAdapters, value.loginUserWithSso)
  }
}
