/*
 * Converts LoginWithEmailMutation.LoginUser to and from an object whose single string field is
 * token.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.LoginWithEmailMutation

object TokenValueAdapter : Adapter<LoginWithEmailMutation.LoginUser> {
  val RESPONSE_NAMES = listOf(
    "token",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginWithEmailMutation.LoginUser {
    var _token: String? = null
    while (true) {
      // selectName gives 0 for token; any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _token = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If token was missing, !! throws instead of returning a LoginUser.
    return LoginWithEmailMutation.LoginUser(
      token = _token!!,
    )
  }

  /**
   * Only the name and value are written; the caller opens and closes the enclosing object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginWithEmailMutation.LoginUser) {
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
  }
}
