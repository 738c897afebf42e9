package com.evnetra.welnezo.data.source.remote

import android.content.Context
import billing.callback.AcknowledgeResponseListener
import billing.callback.BillingClientStateListener
import billing.callback.BillingClientWrapper
import billing.callback.ConsumeResponseListener
import billing.callback.PurchaseQueryParams
import billing.callback.PurchaseRequest
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.evnetra.app.core.exception.BillingException
import com.evnetra.app.core.exception.ItemAlreadyOwned
import com.evnetra.app.core.exception.NetworkException
import com.evnetra.app.core.exception.NotSupportedBillingException
import com.evnetra.app.core.exception.ProgressOwnException
import com.evnetra.app.core.exception.UserCancelPurchaseException
import com.evnetra.app.core.utils.FlowUtils
import config.BillingClientOptions
import io.reactivex.rxjava3.internal.operators.single.SingleCreate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import util.CollectionUtils

class BillingService(val context: Context) {

    lateinit var billingClient: BillingClientWrapper
    val purchaseListener = BillingPurchaseListener(this)
    var purchaseCallback: (Boolean, List<String>) -> Unit = { _: Boolean, _: List<String> -> }
    val purchases = arrayListOf<Purchase>()
    val cache = linkedMapOf<String, Purchase>()

    @Suppress("BlockingMethodInNonBlockingContext")
    fun getNotConsumedPurchases(): Flow<FailedConsumes?> = callbackFlow {
        val purchaseListener = com.google.android.gms.internal.ads.a_2()
        // This is a separate client from billingClient, so this scan never disconnects or replaces
        // the purchase connection.
        val billing = BillingClientWrapper(BillingClientOptions(0), context, purchaseListener)
        var job: Job? = null
        billing.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == 0) {
                    job = CoroutineScope(Dispatchers.IO).launch {
                        val inAppPurchases = callbackFlow {
                            val pqp = PurchaseQueryParams.Builder().apply { productType = "inapp" }.build()
                            billing.queryPurchasesAsync(pqp, PurchaseHandler(this, this@BillingService))
                            // Keeps this inner flow open until its handler closes it or the job is
                            // cancelled.
                            awaitClose()
                        }

                        val subsPurchases = callbackFlow {
                            val pqp = PurchaseQueryParams.Builder().apply { productType = "subs" }.build()
                            billing.queryPurchasesAsync(pqp, SubsPurchasesListener(this, this@BillingService))
                            awaitClose()
                        }

                        // Combine emits once both queries have answered, so a single
                        // FailedConsumes carries both lists; inApp!! throws if the in-app result
                        // arrives as null.
                        FlowUtils.combine(inAppPurchases, subsPurchases).collectLatest { (inApp, subs) ->
                            trySend(
                                FailedConsumes(
                                    billing = billing,
                                    inApps = inApp!!,
                                    subs = subs
                                )
                            )
                            // Cancelling the job stops collecting after the first combined result.
                            // The outer flow stays open until its collector cancels.
                            job?.cancel()
                        }
                    }

                } else {
                    // Null tells the collector that setup returned a code other than 0 and no
                    // query was made.
                    trySend(null)
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })

        awaitClose {
            // Runs when the collector cancels, so this client lasts only as long as the flow.
            billing.disconnect()
        }
    }

    fun launchPurchase(purchase: Purchase) = io.reactivex.rxjava3.internal.operators.single.b_2(
        io.reactivex.rxjava3.internal.operators.single.a_2(PurchaseSingleFactory(this@BillingService, purchase)),
        ResponseTransformer.INSTANCE
    )

    /**
     * Returns the first purchase with this orderId and throws BillingException if none matches.
     */
    fun findPurchase(orderId: String) = purchases.find { it.orderId == orderId } ?: throw BillingException("purchase not exist orderId = $orderId")

    /**
     * Suspends until the listener completes the deferred. A missing token throws before any
     * request is sent.
     */
    suspend fun acknowledgeOrConsume(billing: PurchaseRequest, purchase: Purchase, acknowledge: Boolean) {
        if (acknowledge) {

            val token = purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
            val params =
                com.google.common.base.d_2()
            params.a = token

            val deferred = CollectionUtils.newDeferred()
            val listener = AcknowledgeResponseListener().also {
                it.deferred = deferred
            }

            billing.acknowledgeAsync(
                params,
                listener
            )

            deferred.await()

        } else {
            val token = purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
            val params = com.google.common.base.d_2()
            params.a = token

            val deferred = CollectionUtils.newDeferred()
            val listener = ConsumeResponseListener().also {
                it.deferred = deferred
            }

            billing.consumeAsync(
                params,
                listener
            )

            deferred.await()
        }
    }

    /**
     * Code 0 has no branch and falls to a plain BillingException. Mapping -1 also reconnects,
     * which replaces billingClient.
     */
    fun toException(result: BillingResult): Exception {
        return when (result.responseCode) {
            -1 -> {
                // Service disconnected: rebuild the client with the current callback
                connect(purchaseCallback)
                BillingException(result.debugMessage)
            }

            1 -> UserCancelPurchaseException(result.debugMessage)
            2 -> NetworkException(result.debugMessage)

            3 -> NotSupportedBillingException(result.debugMessage)
            7 -> ItemAlreadyOwned(result.debugMessage)
            8 -> ProgressOwnException(result.debugMessage)
            else -> BillingException(result.debugMessage)
        }
    }

    fun disconnect() {
        // The callback becomes a no-op before the client disconnects.
        purchaseCallback = { _, _ -> }
        // Throws if connect was never called, because billingClient is lateinit.
        billingClient.disconnect()
    }

    fun connect(purchase: (Boolean, List<String>) -> Unit): SingleCreate<*> {
        // A lateinit read before assignment throws, so the first call skips disconnecting. Later
        // calls drop the old client before building a new one.
        if (::billingClient.isInitialized) {
            billingClient.disconnect()
        }
        billingClient = BillingClientWrapper(BillingClientOptions(0), context, purchaseListener)
        purchaseCallback = purchase
        return SingleCreate(androidx.compose.ui.graphics.colorspace.o_2(this, 16))
    }

    data class FailedConsumes(
        val billing: PurchaseRequest,
        val inApps: List<Purchase>,
        val subs: List<Purchase>,
    )
}
