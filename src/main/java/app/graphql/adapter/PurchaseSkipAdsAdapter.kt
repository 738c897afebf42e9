/*
 * Reads and writes the data of PurchaseSkipAdsMutation, whose one field, purchaseSkipAds, is
 * handed to PurchaseSkipAdsMutationPurchaseSkipAdsAdapter in its buffered obj form on both the
 * read and the write side.
 */
package app.graphql.adapter

import app.graphql.operation.PurchaseSkipAdsMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object PurchaseSkipAdsAdapter : Adapter<PurchaseSkipAdsMutation.Data> {
    val RESPONSE_NAMES = listOf("purchaseSkipAds")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseSkipAdsMutation.Data {
        var purchaseSkipAds: PurchaseSkipAdsMutation.PurchaseSkipAds? = null
        while (true) {
            // Index 0 is purchaseSkipAds, and any other result of selectName ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> purchaseSkipAds = PurchaseSkipAdsMutationPurchaseSkipAdsAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without purchaseSkipAds leaves the local null, and the !! throws instead of
        // building Data.
        return PurchaseSkipAdsMutation.Data(purchaseSkipAds = purchaseSkipAds!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseSkipAdsMutation.Data) {
        writer.name("purchaseSkipAds")
        PurchaseSkipAdsMutationPurchaseSkipAdsAdapter.obj(true).toJson(writer, customScalarAdapters, value.purchaseSkipAds)
    }
}
