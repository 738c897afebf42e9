/*
 * Converts SubscribeProductMutation.SubscribeCoin to and from an object with one field, user,
 * whose value goes through TypenameWithFragmentAdapter wrapped by obj(true).
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.operation.SubscribeProductMutation

object SubscribeProductMutationSubscribeCoinAdapter : Adapter<SubscribeProductMutation.SubscribeCoin> {
  val RESPONSE_NAMES = listOf(
    "user"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscribeProductMutation.SubscribeCoin {
    var _user: SubscribeProductMutation.User? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the user object before TypenameWithFragmentAdapter reads it; toJson
        // uses the same wrapper, so both directions use one shape.
        0 -> _user = TypenameWithFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing user key makes !! throw a NullPointerException.
    return SubscribeProductMutation.SubscribeCoin(user = _user!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscribeProductMutation.SubscribeCoin) {
    writer.name("user")
    TypenameWithFragmentAdapter.obj(true).toJson(writer, customScalarAdapters, value.user)
  }
}
