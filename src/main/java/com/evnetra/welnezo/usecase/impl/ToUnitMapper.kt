/*
 * Maps each Unit input to Unit, leaving the stream unchanged.
 */
package com.evnetra.welnezo.usecase.impl

import io.reactivex.rxjava3.functions.Function

object ToUnitMapper : Function<Unit, Unit> {
    override fun apply(it: Unit) = Unit
}
