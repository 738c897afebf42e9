package com.evnetra.welnezo.data.source.remote

import callbacks.IndexedCallback
import com.android.billingclient.api.Purchase
import functions.ValueSupplier
import io.reactivex.rxjava3.internal.operators.single.SingleCreate

class PurchaseSingleFactory(
    val billingService: BillingService,
    val purchase: Purchase): ValueSupplier<SingleCreate<String>> {

    override fun get(): SingleCreate<String> {
        // The purchase type is looked up by the first b() entry. An empty list, or no cache entry
        // for that key, throws before any Single is created.
        val type = billingService.cache[purchase.b()[0]]!!
        return when (type) {
            "subs" -> {
                SingleCreate(
                    IndexedCallback(
                        10,
                        purchase,
                        billingService
                    )
                )
            }
            "inapp" -> {
                SingleCreate(PurchaseHandler(purchase, billingService))
            }
            else -> {
                // Any cached value other than "subs" or "inapp" ends here.
                throw Exception("purchase type error")
            }
        }
    }
}
