/*
 * Maps the data of PurchaseProductMutation, which holds only purchaseInappProduct, to
 * PurchaseProductMutation.Data and back, with UpcIdAdapter handling the nested object.
 */
package app.graphql.adapter

import app.graphql.operation.PurchaseProductMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PurchaseProductAdapter : Adapter<PurchaseProductMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("purchaseInappProduct")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseProductMutation.Data {
        var purchaseInappProduct: PurchaseProductMutation.PurchaseInappProduct? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // With false, UpcIdAdapter reads the nested object without it being buffered
                // first, unlike the obj(true) wrappers elsewhere.
                0 -> purchaseInappProduct = ObjectAdapter(UpcIdAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws if purchaseInappProduct was missing, since the value passed positionally is null.
        return PurchaseProductMutation.Data(
            purchaseInappProduct!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseProductMutation.Data) {
        writer.name("purchaseInappProduct")
        // Writing uses the same unbuffered wrapper, emitting the key and then the nested object.
        ObjectAdapter(UpcIdAdapter, false).toJson(writer, customScalarAdapters, value.purchaseInappProduct)
    }
}
