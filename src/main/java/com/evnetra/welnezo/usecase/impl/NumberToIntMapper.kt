/*
 * Converts any Number to Int for RxJava operators; a Double such as 2.9 yields 2.
 */
package com.evnetra.welnezo.usecase.impl

import io.reactivex.rxjava3.functions.Function

object NumberToIntMapper : Function<Number, Int> {
        override fun apply(input: Number): Int = input.toInt()
}
