package com.evnetra.welnezo.utils

object NumberUtils {
    /** A discount rate as a whole percent, held between 0 and 100. */
    fun toPercent(rate: Int): Int = rate.coerceIn(0, 100)
}
