/*
 * Function object that converts a Number to an Int with toInt.
 */
package com.evnetra.welnezo.ui.main.ugc

internal object NumberToIndex : Function1<Number, Int> {
    override operator fun invoke(p1: Number): Int {
        return p1.toInt()
    }

}
