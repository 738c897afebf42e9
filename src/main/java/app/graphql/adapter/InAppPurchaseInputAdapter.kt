/*
 * Serializes PurchaseProductMutation variables to JSON and does not read them back, since fromJson
 * throws UnsupportedOperationException. toJson delegates to write, so both entry points produce
 * the same output. inappProductId, os and receipt are written every time, and receiptSignature
 * only when the caller set it.
 */
package app.graphql.adapter

import app.graphql.operation.PurchaseProductMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object InAppPurchaseInputAdapter : Adapter<PurchaseProductMutation> {
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseProductMutation =
        throw UnsupportedOperationException()
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseProductMutation) =
        write(writer, customScalarAdapters, value)
    
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseProductMutation) {
        writer.name("inappProductId"); StringAdapter.toJson(writer, customScalarAdapters, value.inappProductId)
        // os is written as its rawValue string directly through writer.value rather than through
        // an adapter.
        writer.name("os"); writer.value(value.os.rawValue)
        writer.name("receipt"); StringAdapter.toJson(writer, customScalarAdapters, value.receipt)
        
        val receiptSignature = value.receiptSignature
        // An Optional.Absent signature leaves the key out entirely, while Present(null) writes an
        // explicit JSON null via NullableStringAdapter.
        if (receiptSignature is Optional.Present) {
            writer.name("receiptSignature"); NullableStringAdapter.present().toJson(writer, customScalarAdapters, receiptSignature)
        }
    }
}
