/*
 * Maps the UpdateUser result of UpdateOSPushEnabledMutation to and from JSON; it holds only the
 * nullable osPushEnabled flag.
 */
package app.graphql.adapter

import app.graphql.operation.UpdateOSPushEnabledMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OsPushEnabledAdapter : Adapter<UpdateOSPushEnabledMutation.UpdateUser> {
  val RESPONSE_NAMES = listOf("osPushEnabled")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateOSPushEnabledMutation.UpdateUser {
    var _osPushEnabled: Boolean? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // NullableBooleanAdapter accepts a JSON null, so both null and an absent key leave
        // osPushEnabled null.
        0 -> _osPushEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    // There is no !! here, unlike the other adapters, so a missing field yields an object holding
    // null instead of an exception.
    return UpdateOSPushEnabledMutation.UpdateUser(
      osPushEnabled = _osPushEnabled
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateOSPushEnabledMutation.UpdateUser
  ) {
    // A null flag is still written, as the key followed by a JSON null.
    writer.name("osPushEnabled")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.osPushEnabled)
  }
}
