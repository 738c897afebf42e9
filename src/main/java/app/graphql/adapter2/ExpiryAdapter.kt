/*
 * Converts between the expired and willExpireAt fields of a JSON object and a
 * UserPurchasedSkipAdsDto. fromJson reads fields from an object the caller has already opened.
 * toJson writes only name/value pairs, so the caller supplies the braces.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.JsonFieldWriter
import org.joda.time.DateTime
import profile.KnownClassNames

object ExpiryAdapter : Adapter<UserPurchasedSkipAdsDto> {
    val FIELD_NAMES = listOf("expired", "willExpireAt")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UserPurchasedSkipAdsDto {
        var expired: Boolean? = null
        var willExpireAt: DateTime? = null
        // Each pass reads one field, and its index in FIELD_NAMES picks the branch. A repeated
        // field overwrites the earlier value, and any other selectName result ends the loop.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> expired = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // The DateTime reader comes from customScalarAdapters, so an adapter must be
                // registered under KnownClassNames.DATE_TIME for this branch to parse.
                1 -> willExpireAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME)
                    .fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }
        // Both fields are required. If either was never read, its !! throws a NullPointerException
        // and no DTO is built.
        return UserPurchasedSkipAdsDto(
            expired!!,
            willExpireAt!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserPurchasedSkipAdsDto
    ) {
        writer.name("expired")
        // No name call comes before the DateTime value below, so the "willExpireAt" name has to
        // come from this helper, after the Boolean.
        JsonFieldWriter.writeValueThenName(value.expired, BooleanAdapter, writer, customScalarAdapters, "willExpireAt")

        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME)
            .toJson(writer, customScalarAdapters, value.willExpireAt)
    }
}
