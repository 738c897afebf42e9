/*
 * Value holder for a user's id, premium and anonymous flags, coin count, skip-ads state and
 * language flag.
 */
package com.evnetra.welnezo.model

data class ChatUser(
    val userId: Int,
    val isPremium: Boolean,
    val isAnonymous: Boolean,
    val currentCoin: Int,
    val activatedSkipAds: User.ActivatedSkipAds?,
    val isLanguageKorean: Boolean,
)
