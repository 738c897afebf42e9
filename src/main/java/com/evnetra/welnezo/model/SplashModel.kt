/*
 * Models three splash variants, each carrying a force-update version code.
 */
package com.evnetra.welnezo.model

/**
 * Every subclass defaults this code to Int.MIN_VALUE, the smallest Int.
 */
sealed class SplashModel(open val forceUpdateVersionCode: Int) {
    data class Illustration(
        override val forceUpdateVersionCode: Int = Int.MIN_VALUE,
        val backgroundImgUrl: String,
    ) : SplashModel(forceUpdateVersionCode)

    /**
     * Holds a DirectAd in place of the background image URL.
     */
    data class Ad(
        override val forceUpdateVersionCode: Int = Int.MIN_VALUE,
        val directAd: DirectAd,
    ) : SplashModel(forceUpdateVersionCode)

    data class Default(
        override val forceUpdateVersionCode: Int = Int.MIN_VALUE
    ) : SplashModel(forceUpdateVersionCode)
}
