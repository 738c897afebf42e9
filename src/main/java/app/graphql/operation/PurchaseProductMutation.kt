/*
 * Reports an in-app purchase to the server as an Apollo mutation and reads back the purchase's
 * upcId. The constructor values are the operation's variables. serializeVariables hands the whole
 * mutation to InAppPurchaseInputAdapter to write them. adapter() parses the response through
 * PurchaseProductAdapter into Data.
 */
package app.graphql.operation

import app.graphql.adapter.InAppPurchaseInputAdapter
import app.graphql.adapter.PurchaseProductAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.evnetra.welnezo.data.graphql.type.OS

/**
 * Reports an in-app product purchase with its store receipt. Only receiptSignature is nullable in
 * the document.
 */
data class PurchaseProductMutation(
    val inappProductId: String,
    val os: OS,
    val receipt: String,
    val receiptSignature: Optional<String?>,
) : Mutation<PurchaseProductMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(PurchaseProductAdapter, false)

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The whole mutation is handed over, so InAppPurchaseInputAdapter decides what is written
        // and under which names. Those names must match the $ variables of OPERATION_DOCUMENT.
        InAppPurchaseInputAdapter.write(writer, customScalarAdapters, this)
    }

    data class Data(
        val purchaseInappProduct: PurchaseInappProduct,
    ) : Mutation.Data

    /**
     * The document selects only upcId from purchaseInappProduct, so it is the one field here.
     */
    data class PurchaseInappProduct(
        val upcId: Int,
    )

    companion object {
        const val OPERATION_ID: String = "095e4803259c78c629365616646167c6af71e753dc8a84f39fc3b42d8f4c8bc8"

        const val OPERATION_NAME: String = "PurchaseProduct"

        /**
         * The receipt values travel as variables inside one inline input object, so the document
         * names no input type.
         */
        const val OPERATION_DOCUMENT: String =
            "mutation PurchaseProduct(\$inappProductId: String!, \$os: OS!, \$receipt: String!, \$receiptSignature: String) { purchaseInappProduct(data: { inappProductId: \$inappProductId os: \$os receipt: \$receipt receiptSignature: \$receiptSignature } ) { upcId } }"
    }
}
