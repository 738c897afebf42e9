/*
 * Immutable holder of user fields; pushEnabledAt is a nullable Joda-Time DateTime.
 */
package com.evnetra.welnezo.model

import org.joda.time.DateTime

data class DetailsUser(
    val pushEnabledAt: DateTime?,
    val currentCoin: Int,
    val isAnonymous: Boolean,
    val isPremium: Boolean,
)
