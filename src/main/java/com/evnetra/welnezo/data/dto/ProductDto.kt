/*
 * Gathers store data in one value: the user's coin count, any active skip-ads state, and lists of
 * tickets, daily ad rewards, purchasable stories, in-app packages, skip-ads offers and
 * subscriptions.
 */
package com.evnetra.welnezo.data.dto

import app.graphql.adapter2.AttendanceCoinDto
import app.graphql.adapter2.CoinDto
import app.graphql.adapter2.InAppPackageDto
import app.graphql.adapter2.PurchasableStoryDto
import app.graphql.adapter2.SkipAdsDto
import app.graphql.adapter2.StoreUserInfo
import app.graphql.adapter2.SubscriptionDto

/**
 * Only activatedSkipAds may be null. The lists are non-null but may be empty.
 */
data class ProductDto(
        val userCoin: Int,
        val activatedSkipAds: StoreUserInfo.ActivatedSkipAds?,
        val tickets: List<CoinDto>,
        val dailyAdReward: List<AttendanceCoinDto>,
        val stories: List<PurchasableStoryDto>,
        val packages: List<InAppPackageDto>,
        val skipAds: List<SkipAdsDto>,
        val subscriptions: List<SubscriptionDto>

)
