/*
 * Reads and writes RegisterAnonymousUserMutation.AnonymousUserToken, an object with a single
 * string field, token, handled by StringAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.RegisterAnonymousUserMutation

object TokenHolderAdapter : Adapter<RegisterAnonymousUserMutation.AnonymousUserToken> {
  val RESPONSE_NAMES = listOf(
    "token"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterAnonymousUserMutation.AnonymousUserToken {
    // Null until token is read; if the key repeats, the last value wins.
    var _token: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _token = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent token makes !! throw a NullPointerException, so a returned object always holds a
    // non-null token string.
    return RegisterAnonymousUserMutation.AnonymousUserToken(token = _token!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterAnonymousUserMutation.AnonymousUserToken) {
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
  }
}
