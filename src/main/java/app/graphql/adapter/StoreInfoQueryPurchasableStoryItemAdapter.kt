/*
 * Reads and writes a PurchasableStoryItem made of the "__typename" string and a
 * PurchasableStoryDto fragment drawn from the same JSON object. fromJson takes __typename in a
 * first pass, rewinds, and lets PurchasableStoryDtoAdapter parse every field of the object in a
 * second pass. toJson puts the fragment's fields straight after __typename in the same object, so
 * no extra nesting level appears.
 */
package app.graphql.adapter

import app.graphql.adapter2.PurchasableStoryDto
import app.graphql.adapter2.PurchasableStoryDtoAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.StoreInfoQuery.PurchasableStoryItem

object StoreInfoQueryPurchasableStoryItemAdapter : Adapter<PurchasableStoryItem> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Going back requires a reader that keeps the whole object in memory, such as the one
     * obj(true) gives, so this adapter relies on being reached through a buffered wrapper.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchasableStoryItem {
        var typename: String? = null
        var purchasableStoryDto: PurchasableStoryDto? = null
        // Keys other than "__typename" are skipped here and left for the fragment adapter after
        // the rewind. Any selectName result other than 0 ends the loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The fragment adapter reads the same object again from its start
        reader.rewind()
        purchasableStoryDto = PurchasableStoryDtoAdapter.fromJson(reader, customScalarAdapters)
        // Without a "__typename" key, typename stays null and the !! throws NullPointerException.
        return PurchasableStoryItem(typename!!, purchasableStoryDto)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchasableStoryItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        PurchasableStoryDtoAdapter.responseNames
        PurchasableStoryDtoAdapter.toJson(writer, customScalarAdapters, value.purchasableStoryDto)
    }
}
