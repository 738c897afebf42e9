/*
 * Converts the data block of the buy-all-remaining-chapters mutation between JSON and
 * PurchaseAllData. The one nested object goes to PurchaseAllChapterMutationBuyAllResultAdapter in
 * both directions.
 */
package app.graphql.adapter

import app.graphql.operation.PurchaseAllChapterMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Data of PurchaseAllChapterMutation: one required buyAllRemainingChapters object, parsed by
 * PurchaseAllChapterMutationBuyAllResultAdapter.
 */
object BuyAllRemainingChaptersAdapter : Adapter<PurchaseAllChapterMutation.PurchaseAllData> {
    val RESPONSE_NAMES: List<String> = listOf("buyAllRemainingChapters")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseAllChapterMutation.PurchaseAllData {
        var buyAllRemainingChapters: PurchaseAllChapterMutation.BuyAllResult? = null
        while (true) {
            // selectName yields 0 for the one listed name, and any other result breaks the loop.
            // If the name appears twice, the later object replaces the earlier one.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> buyAllRemainingChapters = ObjectAdapter(PurchaseAllChapterMutationBuyAllResultAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without buyAllRemainingChapters leaves the local null, and the !! then throws
        // NullPointerException instead of building PurchaseAllData.
        return PurchaseAllChapterMutation.PurchaseAllData(
                buyAllRemainingChapters!!
        )
    }

    /**
     * Writes only the name and the nested object, so the enclosing object must already be open on
     * the writer.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseAllChapterMutation.PurchaseAllData) {
        writer.name("buyAllRemainingChapters")
        // ObjectAdapter wraps PurchaseAllChapterMutationBuyAllResultAdapter's fields in their own begin and end object pair.
        ObjectAdapter(PurchaseAllChapterMutationBuyAllResultAdapter, false).toJson(writer, customScalarAdapters, value.buyAllRemainingChapters)
    }
}
