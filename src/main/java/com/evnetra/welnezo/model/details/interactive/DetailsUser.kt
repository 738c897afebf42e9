/*
 * Holds a user's flags and coin balance for the details screen; every field has a default, so
 * DetailsUser() gives all-false flags, zero coins and null skip-ads.
 */
package com.evnetra.welnezo.model.details.interactive

import com.evnetra.welnezo.model.User

data class DetailsUser(
    val pushEnabled: Boolean = false,
    val currentCoin: Int = 0,
    val isAnonymous: Boolean = false,
    val isPremium: Boolean = false,
    val activatedSkipAds: User.ActivatedSkipAds? = null,
    val isCountryKorean: Boolean = false,
    val isCertificatedAdult: Boolean = false
)
