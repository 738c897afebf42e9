/*
 * Maps UserInfoDto.ActivatedSkipAds to and from the fields of an already-open JSON object: an
 * expiry timestamp and a boolean flag. In both directions the timestamp goes through whatever
 * custom scalar adapter CustomScalarAdapters holds under KnownClassNames.DATE_TIME, so that
 * registration decides its wire format.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.joda.time.DateTime
import profile.KnownClassNames

/**
 * Reads and writes UserInfoDto.ActivatedSkipAds. Both fields are required.
 */
object ExpiryInfoAdapter : Adapter<UserInfoDto.ActivatedSkipAds> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserInfoDto.ActivatedSkipAds {
    var willExpireAt: DateTime? = null
    var expired: Boolean? = null

    // Each pass selects the next listed name, and any result other than 0 or 1 ends the loop. A
    // repeated name overwrites the earlier value.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> willExpireAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).fromJson(
          reader, customScalarAdapters)
        1 -> expired = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Both values are required: a missing willExpireAt or expired makes !! throw
    // NullPointerException.
    return UserInfoDto.ActivatedSkipAds(willExpireAt = willExpireAt!!, expired = expired!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserInfoDto.ActivatedSkipAds) {
    writer.name("willExpireAt")
    customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).toJson(writer, customScalarAdapters, value.willExpireAt)
    writer.name("expired")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.expired)
  }

  val RESPONSE_FIELDS = listOf("willExpireAt", "expired")
}
