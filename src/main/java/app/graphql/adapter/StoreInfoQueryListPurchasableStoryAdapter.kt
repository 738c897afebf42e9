/*
 * Converts the ListPurchasableStory object of StoreInfoQuery to and from JSON. Its required "list"
 * key holds an array of purchasable story items, and each item is read and written by
 * StoreInfoQueryPurchasableStoryItemAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import app.graphql.operation.StoreInfoQuery

object StoreInfoQueryListPurchasableStoryAdapter : Adapter<StoreInfoQuery.ListPurchasableStory> {
    val RESPONSE_NAMES = listOf("list")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreInfoQuery.ListPurchasableStory {
        var list: List<StoreInfoQuery.PurchasableStoryItem>? = null
        // Only index 0, the "list" key, is handled, and any other selectName result stops the
        // loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Elements are buffered so StoreInfoQueryPurchasableStoryItemAdapter can rewind within
                // each. An empty array gives an empty list.
                0 -> list = ObjectAdapter(StoreInfoQueryPurchasableStoryItemAdapter, true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // list is null when the key never appeared, and the !! then throws.
        return StoreInfoQuery.ListPurchasableStory(
            list = list!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreInfoQuery.ListPurchasableStory) {
        writer.name("list")
        // ObjectAdapter(..., true) is the same wrapping as obj(true), which matches the read side.
        ObjectAdapter(StoreInfoQueryPurchasableStoryItemAdapter, true).list().toJson(writer, customScalarAdapters, value.list)
    }

}
