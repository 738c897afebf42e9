/*
 * Replaces a Unit result with the purchase given at construction.
 */
package com.evnetra.welnezo.usecase.impl

import com.android.billingclient.api.Purchase
import io.reactivex.rxjava3.functions.Function

class PurchaseSelector(val purchase: Purchase) : Function<Unit, Purchase> {
    override fun apply(t: Unit) = purchase
}
