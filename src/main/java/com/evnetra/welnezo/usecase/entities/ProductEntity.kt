/*
 * Data classes that hold a store listing: the user's coin balance, optional skip-ads and daily
 * ad-reward status, lists of coin, story, package and skip-ads offers, and an optional
 * subscription. Every field is a read-only val and no type has methods, so equality, hashing and
 * copy come only from the generated data class members.
 */
package com.evnetra.welnezo.usecase.entities

import org.joda.time.DateTime

/**
 * A null activatedSkipAdsEntity, dailyAdRewards or subscribe is the only way this type marks that
 * value as absent; the offer lists are non-null and may be empty.
 */
data class ProductEntity(
    val userCoin: Int,
    val activatedSkipAdsEntity: UserEntity.ActivatedSkipAdsEntity?,
    val dailyAdRewards: DailyAdRewards?,
    val coins: List<Coin>,
    val stories: List<Story>,
    val packages: List<Package>,
    val skipAds: List<SkipAds>,
    val subscribe: Subscribe?
) {

    data class DailyAdRewards(
        val attendanceCoinId: Int,
        val numRewarded: Int,
        val numDailyReward: Int
    )

    /**
     * originalPriceWithCurrency is the only Coin field with a default, so callers may omit it;
     * prices appear both as formatted strings and as the integer priceKWR.
     */
    data class Coin(
        val productName: String,
        val priceWithCurrency: String,
        val originalPriceWithCurrency: String? = null,
        val amount: Int,
        val inAppProductId: String,
        val discountRate: Int,
        val tagText: String?,
        val tagBackgroundColor: String?,
        val priceKWR: Int
    )

    data class Story(
        val storyId: Int,
        val name: String,
        val oneLineDesc: String,
        val price: Int,
        val originalPrice: Int,
        val discountRate: Int,
        val purchased: Boolean,
        val imgUrl: String,
        val lastPreviewChapterIndex: Int?,
        val hasAdultChapter: Boolean
    )

    data class Package(
        val inappProductId: String,
        val inappPackageId: Int,
        val title: String,
        val titleColor: String,
        val subtitle: String?,
        val subtitleColor: String?,
        val styleWords: String?,
        val styleWordsColor: String?,
        val headerImageUrl: String?,
        val headerBGColor: String,
        val elements: List<Element>,
        val price: Int,
        val discountRate: Int,
        val originalPrice: Int,
        val purchased: Boolean,
        val timeSale: TimeSale?,
        val willFinishAt: DateTime?
    ) {

        data class Element(
            val imgUrl: String?,
            val topic: String,
            val title: String,
            val subtitle: String,
            val price: Int,
            val type: Type
        ) {

            /**
             * Because Type is sealed, a when over it can cover Story, Coin and SkipAds without an
             * else branch; only Story carries data, and the two objects are single shared
             * instances.
             */
            sealed class Type {
                data class Story(
                    val storyId: Int,
                    val purchased: Boolean
                ) : Type()
                object Coin : Type()
                object SkipAds : Type()
            }
        }

        /**
         * Nothing here links timeSale to willFinishAt; each is nullable on its own.
         */
        enum class TimeSale {
            ONLY_ONCE_SINCE_FIRST_VISIT_STORE,
            UNTIL_FIXED_END_DATE
        }
    }

    data class SkipAds(
        val skipAdsId: Int,
        val imgUrl: String?,
        val title: String,
        val subtitle: String,
        val price: Int,
        val duration: Int,
        val originalPrice: Int
    )

    data class Subscribe(
        val productName: String,
        val summary: String,
        val description: String,
        val price: Int,
        val subsProductId: String,
        val userHasSubscribed: Boolean,
        val subTitle: String,
        val seq: Int
    )
}
