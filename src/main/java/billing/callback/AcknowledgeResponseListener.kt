/*
 * Bridges the billing acknowledge callback into coroutines by completing a CompletableDeferred
 * with the BillingResult. deferred must be assigned before the callback fires, or lateinit access
 * throws.
 */
package billing.callback

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CompletableDeferred

class AcknowledgeResponseListener : AcknowledgePurchaseResponseListener {
    lateinit var deferred: CompletableDeferred<BillingResult>

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        deferred.complete(billingResult)
    }
}
