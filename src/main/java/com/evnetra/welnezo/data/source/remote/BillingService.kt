/*
 * Wraps the Play Billing client. connect builds a client wired to the shared purchase listener and
 * stores the caller's callback, disconnect clears the callback and ends that client, and
 * toException turns response codes into app exceptions. getNotConsumedPurchases opens its own
 * client, queries in-app and subscription purchases together, and returns them with that client so
 * acknowledgeOrConsume can settle them. connect must run before disconnect or any other use of
 * billingClient, because the field is lateinit.
 */
package com.evnetra.welnezo.data.source.remote

import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.evnetra.app.core.exception.BillingException
import com.evnetra.app.core.exception.ItemAlreadyOwned
import com.evnetra.app.core.exception.NetworkException
import com.evnetra.app.core.exception.NotSupportedBillingException
import com.evnetra.app.core.exception.ProgressOwnException
import com.evnetra.app.core.exception.UserCancelPurchaseException
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

class BillingService(val context: Context) {

    /**
     * Replaced on every connect; reading it before the first connect throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingClient: BillingClient
    /**
     * Created once and passed to every client that connect builds, so it survives reconnects.
     */
    val purchaseListener = BillingPurchaseListener(this)
    /**
     * Stays a no-op until connect sets it, and disconnect sets it back to a no-op.
     */
    var purchaseCallback: (Boolean, List<String>) -> Unit = { _: Boolean, _: List<String> -> }
    val purchases = arrayListOf<Purchase>()
    val cache = linkedMapOf<String, String>()

    @Suppress("BlockingMethodInNonBlockingContext")
    fun getNotConsumedPurchases(): Flow<FailedConsumes?> = callbackFlow {
        // This is a separate client from billingClient, so this scan never disconnects or replaces
        // the purchase connection. Purchases it would report are not listened to.
        val billing = newClient { _, _ -> }
        // Holds the query coroutine so it can cancel itself after sending its result.
        var job: Job? = null
        billing.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // 0 is BillingResponseCode.OK. Any other setup result makes the flow emit null
                // instead of purchases.
                if (result.responseCode == 0) {
                    job = CoroutineScope(Dispatchers.IO).launch {
                        val inAppPurchases = callbackFlow<List<Purchase>?> {
                            val pqp = QueryPurchasesParams.newBuilder().setProductType("inapp").build()
                            billing.queryPurchasesAsync(pqp, PurchaseHandler(this, this@BillingService))
                            awaitClose()
                        }

                        val subsPurchases = callbackFlow<List<Purchase>> {
                            val pqp = QueryPurchasesParams.newBuilder().setProductType("subs").build()
                            billing.queryPurchasesAsync(pqp, SubsPurchasesListener(this, this@BillingService))
                            awaitClose()
                        }

                        // combine waits until both queries have emitted once, then pairs the
                        // latest in-app list with the latest subscription list.
                        combine(inAppPurchases, subsPurchases) { inApp, subs -> inApp to subs }.collectLatest { (inApp, subs) ->
                            trySend(
                                FailedConsumes(
                                    billing = billing,
                                    inApps = inApp!!,
                                    subs = subs
                                )
                            )
                            // Cancelling the coroutine closes both query flows, which stops the
                            // queries once the pair has been sent.
                            job?.cancel()
                        }
                    }

                } else {
                    trySend(null)
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })

        // Runs when the collector stops. The client carried in FailedConsumes is ended here too,
        // so any consume or acknowledge using it must finish before collection ends.
        awaitClose {
            billing.endConnection()
        }
    }

    /**
     * Consumes (in-app) or acknowledges (subscription) the purchase, giving its token.
     */
    fun launchPurchase(purchase: Purchase): Single<String> = Single.defer(PurchaseSingleFactory(this@BillingService, purchase))

    /**
     * When orderIds repeat, returns the first match. An unknown orderId or an empty list throws
     * BillingException.
     */
    fun findPurchase(orderId: String) = purchases.find { it.orderId == orderId } ?: throw BillingException("purchase not exist orderId = $orderId")

    /**
     * true acknowledges a subscription and false consumes an in-app item. In both cases the
     * library callback is bridged into a CompletableDeferred, so the coroutine suspends until the
     * call completes. The BillingResult is awaited but not returned.
     */
    suspend fun acknowledgeOrConsume(billing: BillingClient, purchase: Purchase, acknowledge: Boolean) {
        if (acknowledge) {

            // A null token fails with IllegalArgumentException before any library call is made.
            val token = purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()

            val deferred = CompletableDeferred<BillingResult>()
            billing.acknowledgePurchase(
                params
            ) { deferred.complete(it) }

            deferred.await()

        } else {
            val token = purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
            val params = ConsumeParams.newBuilder().setPurchaseToken(token).build()

            val deferred = CompletableDeferred<BillingResult>()
            billing.consumeAsync(
                params
            ) { result, _ -> deferred.complete(result) }

            deferred.await()
        }
    }

    /**
     * Maps BillingResponseCode values to app exceptions. For example, 7 (ITEM_ALREADY_OWNED) gives
     * ItemAlreadyOwned, and 4, 5 or 6 fall through to BillingException. This is not a pure
     * mapping: -1 also replaces billingClient through connect.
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
        // Drops the caller's callback. Like connect's cleanup, the next line needs billingClient
        // to be initialized.
        purchaseCallback = { _, _ -> }
        billingClient.endConnection()
    }

    fun connect(purchase: (Boolean, List<String>) -> Unit): Single<Unit> {
        // Ends the previous client so that only the newest one holds a connection.
        if (::billingClient.isInitialized) {
            billingClient.endConnection()
        }
        billingClient = newClient(purchaseListener)
        purchaseCallback = purchase
        // Single.create is lazy. startConnection runs on each subscribe, not when connect returns,
        // so the caller must subscribe to open the connection.
        return Single.create { emitter -> billingClient.startConnection(BillingSetupListener(this, emitter)) }
    }

    /**
     * Every client built here has pending one-time purchases enabled, both the scan client and
     * billingClient.
     */
    private fun newClient(listener: com.android.billingclient.api.PurchasesUpdatedListener): BillingClient =
        BillingClient.newBuilder(context)
            .setListener(listener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()

    /**
     * Carries the scan client together with its results, so consumes go through the connection
     * that found them.
     */
    data class FailedConsumes(
        val billing: BillingClient,
        val inApps: List<Purchase>,
        val subs: List<Purchase>,
    )
}
