/*
 * Turns the billing consume callback into a ConsumeResult delivered through a CompletableDeferred.
 * deferred must be set before the callback arrives, and a second completion is ignored.
 */
package billing.callback

import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CompletableDeferred

class ConsumeResponseListener : com.android.billingclient.api.ConsumeResponseListener {
    lateinit var deferred: CompletableDeferred<ConsumeResult>

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        deferred.complete(ConsumeResult(billingResult, purchaseToken))
    }
}
