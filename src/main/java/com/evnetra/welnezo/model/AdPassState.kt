/*
 * Holds ad-skip activation state; the default null means no activation is set.
 */
package com.evnetra.welnezo.model

data class AdPassState(
    val activatedSkipAds: User.ActivatedSkipAds? = null
)
