/*
 * Turns the store's ProductDto into a ProductEntity. toEntity copies the top-level fields and maps
 * each ticket, story, package and skip-ads item, handing packages to toPackage and skip-ads items
 * to the companion's toSkipAds. toPackage merges a package's stories, coin and skip-ads into one
 * ordered element list and maps its time sale to the entity enum. The only shared state is the
 * lazily cached currency code, which each toEntity call reads to build its price formatter.
 */
package com.evnetra.welnezo.usecase.mapper

import app.graphql.adapter2.InAppPackageDto
import app.graphql.adapter2.SkipAdsDto
import com.evnetra.welnezo.data.dto.ProductDto
import com.evnetra.welnezo.data.graphql.type.TIME_SALE_TYPE
import com.evnetra.welnezo.usecase.entities.ProductEntity
import com.evnetra.welnezo.usecase.entities.UserEntity
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class ProductEntityMapper {
    /**
     * Resolved on first access and then cached; if Currency.getInstance throws for the Korean
     * locale, the ISO code "KRW" is used instead.
     */
    val koreaCurrencyCode: String by lazy {
        try {
            Currency.getInstance(Locale.KOREA).currencyCode
        } catch (e: Exception) {
            "KRW"
        }
    }

    /**
     * The whole store: coin tickets with their prices in the Korean currency, the first daily
     * ad reward and the first subscription, and each package's elements in their show order.
     */
    fun toEntity(dto: ProductDto): ProductEntity {
        // A new formatter is built on each toEntity call and used only for that call's tickets;
        // its currency is set explicitly from koreaCurrencyCode.
        val priceFormat = NumberFormat.getCurrencyInstance(Locale.KOREA).apply {
            currency = Currency.getInstance(koreaCurrencyCode)
        }
        return ProductEntity(
            userCoin = dto.userCoin,
            activatedSkipAdsEntity = dto.activatedSkipAds?.let {
                // A missing activatedSkipAds gives a null entity rather than an expired one.
                UserEntity.ActivatedSkipAdsEntity(it.expired, it.willExpireAt)
            },
            dailyAdRewards = dto.dailyAdReward.firstOrNull()?.let {
                ProductEntity.DailyAdRewards(it.attendanceCoinId, it.numRewarded, it.numDailyReward)
            },
            coins = dto.tickets.map {
                ProductEntity.Coin(
                    productName = it.productName,
                    priceWithCurrency = priceFormat.format(it.price),
                    amount = it.amount,
                    inAppProductId = it.inappProductId,
                    discountRate = it.discountRate,
                    tagText = it.tag?.text,
                    tagBackgroundColor = it.tag?.backgroundColor,
                    priceKWR = it.price
                )
            },
            stories = dto.stories.map {
                ProductEntity.Story(
                    storyId = it.storyId,
                    name = it.name,
                    oneLineDesc = it.oneLineDesc,
                    price = it.price,
                    originalPrice = it.originalPrice,
                    discountRate = it.discountRate,
                    purchased = it.purchased,
                    imgUrl = it.introImageFile?.link ?: "",
                    lastPreviewChapterIndex = it.lastPreviewChapterIndex,
                    hasAdultChapter = it.hasAdultChapter
                )
            },
            packages = dto.packages.map { toPackage(it) },
            skipAds = dto.skipAds.map { toSkipAds(it) },
            subscribe = dto.subscriptions.firstOrNull()?.let {
                ProductEntity.Subscribe(
                    productName = it.productName,
                    summary = it.summary,
                    description = it.description,
                    price = it.price,
                    subsProductId = it.subsProductId,
                    userHasSubscribed = it.userHasSubscribed,
                    subTitle = it.title,
                    seq = it.seq
                )
            }
        )
    }

    /**
     * Ordering example: with storiesShowOrder 2, coinShowOrder 0 and skipAdsShowOrder 1, the
     * elements are the coin, then the skip-ads item, then every story in DTO order. sortedBy is
     * stable, so equal orders keep the list's stories, coin, skip-ads order.
     */
    private fun toPackage(dto: InAppPackageDto): ProductEntity.Package {
        // Stories, coin and skip-ads are placed by their show orders; an unknown time-sale type
        // counts as no time sale.
        val elements = listOf(
            dto.storiesShowOrder to dto.stories.map {
                ProductEntity.Package.Element(
                    imgUrl = it.introImageFile?.link,
                    topic = it.topic,
                    title = it.name,
                    subtitle = it.oneLineDesc,
                    price = it.price,
                    type = ProductEntity.Package.Element.Type.Story(it.storyId, it.purchased)
                )
            },
            dto.coinShowOrder to listOfNotNull(dto.coin?.let {
                ProductEntity.Package.Element(
                    imgUrl = it.menuImageFile?.link,
                    topic = it.topic,
                    title = it.title,
                    subtitle = it.desc,
                    price = it.price,
                    type = ProductEntity.Package.Element.Type.Coin
                )
            }),
            dto.skipAdsShowOrder to listOfNotNull(dto.skipAds?.let {
                ProductEntity.Package.Element(
                    imgUrl = it.menuIconFile?.link,
                    topic = it.topic,
                    title = it.title,
                    subtitle = it.desc,
                    price = it.price,
                    type = ProductEntity.Package.Element.Type.SkipAds
                )
            }),
        ).sortedBy { it.first }.flatMap { it.second }
        return ProductEntity.Package(
            inappProductId = dto.inappProductId,
            inappPackageId = dto.inappPackageId,
            title = dto.title,
            titleColor = dto.titleColor,
            subtitle = dto.subtitle,
            subtitleColor = dto.subtitleColor,
            styleWords = dto.styleWords,
            styleWordsColor = dto.styleWordsColor,
            headerImageUrl = dto.headerImageFile?.link,
            headerBGColor = dto.headerBGColor,
            elements = elements,
            price = dto.price,
            discountRate = dto.discountRate,
            originalPrice = dto.originalPrice,
            purchased = dto.purchased,
            timeSale = when (dto.timeSale?.timeSaleType) {
                TIME_SALE_TYPE.ONLY_ONCE_SINCE_FIRST_VISIT_STORE -> ProductEntity.Package.TimeSale.ONLY_ONCE_SINCE_FIRST_VISIT_STORE
                TIME_SALE_TYPE.UNTIL_FIXED_END_DATE -> ProductEntity.Package.TimeSale.UNTIL_FIXED_END_DATE
                else -> null
            },
            willFinishAt = dto.timeSale?.willFinishAt
        )
    }

    companion object {
        /**
         * Kept in the companion so it runs without a mapper instance; desc becomes subtitle, and
         * the menu icon's link becomes the image URL, or null when there is no icon.
         */
        fun toSkipAds(data: SkipAdsDto): ProductEntity.SkipAds {
            return ProductEntity.SkipAds(
                skipAdsId = data.skipAdsId,
                imgUrl = data.menuIconFile?.link,
                title = data.title,
                subtitle = data.desc,
                price = data.price,
                duration = data.duration,
                originalPrice = data.originalPrice,
            )
        }
    }
}
