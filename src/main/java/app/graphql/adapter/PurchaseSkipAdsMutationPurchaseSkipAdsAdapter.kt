/*
 * Decodes and encodes the PurchaseSkipAds result of the skip-ads purchase mutation, made of its
 * __typename plus the fragment fields read by ExpiryAdapter into userPurchasedSkipAdsDto. fromJson
 * scans only for __typename, then rewinds so ExpiryAdapter sees the object from its first key.
 * toJson writes the fields in the same order, __typename first and then the fragment.
 */
package app.graphql.adapter

import app.graphql.operation.PurchaseSkipAdsMutation
import app.graphql.adapter2.ExpiryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PurchaseSkipAdsMutationPurchaseSkipAdsAdapter : Adapter<PurchaseSkipAdsMutation.PurchaseSkipAds> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseSkipAdsMutation.PurchaseSkipAds {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Go back to the start of the object so the fragment adapter reads all of its fields
        reader.rewind()
        val userPurchasedSkipAdsDto = ExpiryAdapter.fromJson(reader, customScalarAdapters)
        return PurchaseSkipAdsMutation.PurchaseSkipAds(
            typename = typename!!,
            userPurchasedSkipAdsDto = userPurchasedSkipAdsDto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseSkipAdsMutation.PurchaseSkipAds) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // No beginObject or endObject here, because the caller owns the object brackets and
        // ExpiryAdapter only adds fields.
        ExpiryAdapter.toJson(writer, customScalarAdapters, value.userPurchasedSkipAdsDto)
    }
}
