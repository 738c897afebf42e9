/*
 * Decodes a StoreInfoQuery.CoinItem in two passes over the same JSON object. The first pass picks
 * up __typename; then the reader is rewound and CoinDtoAdapter.readProduct reads the fragment
 * fields. toJson mirrors this by writing __typename and then the fragment fields into the same
 * object.
 */
package app.graphql.adapter

import app.graphql.adapter2.CoinDtoAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.StoreInfoQuery

object StoreInfoQueryCoinItemAdapter : Adapter<StoreInfoQuery.CoinItem> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreInfoQuery.CoinItem {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment fields
        reader.rewind()
        // rewind() works only on a buffered reader, so this adapter depends on its caller passing
        // one, for example by wrapping it with obj(true).
        val dto = CoinDtoAdapter.readProduct(reader, customScalarAdapters)
        return StoreInfoQuery.CoinItem(
            __typename = __typename!!,
            coinDto = dto
        )
    }

    /**
     * No beginObject or endObject is called here, so the enclosing wrapper must open and close the
     * object around these fields.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreInfoQuery.CoinItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        CoinDtoAdapter.writeProduct(
            writer = writer, customScalarAdapters = customScalarAdapters, value = value.coinDto
        )
    }
}
