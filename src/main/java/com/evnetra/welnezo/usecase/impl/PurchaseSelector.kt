package com.evnetra.welnezo.usecase.impl

import com.android.billingclient.api.Purchase
import app.data.mapper.Mapper

/**
 * Drops the upstream Unit result and emits the captured purchase instead.
 */
class PurchaseSelector(val purchase: Purchase) : Mapper<Unit, Purchase> {
    override fun apply(t: Unit) = purchase
}
