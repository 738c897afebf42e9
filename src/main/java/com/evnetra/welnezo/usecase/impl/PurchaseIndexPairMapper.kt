/*
 * Pairs the purchase held at construction with each emitted value as an Int; a value that is not a
 * Number fails the cast.
 */
package com.evnetra.welnezo.usecase.impl

import com.android.billingclient.api.Purchase
import io.reactivex.rxjava3.functions.Function

class PurchaseIndexPairMapper(
    val purchase: Purchase
) : Function<Any, Any> {
    override fun apply(it: Any): Any {
        return purchase to (it as Number).toInt()
    }
}
