/*
 * Reads and writes PurchaseInappProduct as a single required Int field, upcId, inside an object
 * that its caller opens and closes.
 */
package app.graphql.adapter

import app.graphql.operation.PurchaseProductMutation.PurchaseInappProduct
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter

object UpcIdAdapter : Adapter<PurchaseInappProduct> {
    /**
     * Index 0 of this list stands for upcId in the when below.
     */
    private val RESPONSE_NAMES = listOf("upcId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseInappProduct {
        var _upcId: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _upcId = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If upcId is absent or null, _upcId stays null and the !! throws, so a result without an
        // id fails to parse.
        return PurchaseInappProduct(
            upcId = _upcId!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseInappProduct) {
        writer.name("upcId")
        IntAdapter.toJson(writer, customScalarAdapters, value.upcId)
    }
}
