/*
 * Serializes the variables of PurchaseCoinMutation as JSON name/value pairs through a JsonWriter
 * extension and has no reading side. inappProductId, os and receipt are always written, while
 * receiptSignature is added only when it is Present.
 */
package app.graphql.adapter

import app.graphql.operation.PurchaseCoinMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.evnetra.welnezo.data.graphql.type.OS
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present

object PurchaseReceiptAdapter {
    fun JsonWriter.writePurchase(customScalarAdapters: CustomScalarAdapters, value: PurchaseCoinMutation) {
        name("inappProductId")
        StringAdapter.toJson(this, customScalarAdapters, value.inappProductId)
        name("os")
        val os: OS = value.os
        // The explicit this selects JsonWriter.value, because the parameter is also named value.
        // The enum is sent as its rawValue string.
        this.value(os.rawValue)
        name("receipt")
        StringAdapter.toJson(this, customScalarAdapters, value.receipt)
        if (value.receiptSignature is Optional.Present) {
            name("receiptSignature")
            StringAdapter.present().toJson(this, customScalarAdapters, value.receiptSignature)
        }
    }
}
