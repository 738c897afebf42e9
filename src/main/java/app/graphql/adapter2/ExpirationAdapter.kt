/*
 * Converts a skip-ads activation between GraphQL JSON and StoreUserInfo.ActivatedSkipAds. fromJson
 * reads the fields of an object the caller has already opened, and accepts them in any order.
 * toJson writes them back in a fixed order without braces, so the caller supplies beginObject and
 * endObject.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import org.joda.time.DateTime
import profile.KnownClassNames
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object ExpirationAdapter : Adapter<StoreUserInfo.ActivatedSkipAds> {
    /**
     * The position in this list is the index that selectName returns: willExpireAt is 0 and
     * expired is 1.
     */
    val FIELD_NAMES = listOf("willExpireAt", "expired")

    /**
     * Both fields start null so that a missing one shows up. The result needs both to be non-null,
     * so a response lacking either name makes the !! below throw NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreUserInfo.ActivatedSkipAds {
        var willExpireAt: DateTime? = null
        var expired: Boolean? = null

        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // DateTime is a custom scalar and is read through the adapter registered under
                // KnownClassNames.DATE_TIME.
                0 -> willExpireAt =
                    customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).fromJson(reader, customScalarAdapters)
                1 -> expired = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return StoreUserInfo.ActivatedSkipAds(
            willExpireAt = willExpireAt!!,
            expired = expired!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoreUserInfo.ActivatedSkipAds
    ) {
        // The timestamp goes through the same DATE_TIME scalar adapter used in fromJson, so what
        // is written can be read back by fromJson.
        writer.name("willExpireAt")
        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).toJson(writer, customScalarAdapters, value.willExpireAt)
        writer.name("expired")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.expired)
    }
}
