package com.evnetra.welnezo.usecase.mapper

import app.graphql.adapter2.SkipAdsDto
import com.evnetra.welnezo.usecase.entities.ProductEntity
import java.util.Currency
import java.util.Locale

class ProductEntityMapper {
    /**
     * Resolved once on first access; falls back to "KRW" if the platform cannot give a currency
     * for the Korean locale.
     */
    val koreaCurrencyCode: String by lazy {
        try {
            Currency.getInstance(Locale.KOREA).currencyCode
        } catch (e: Exception) {
            "KRW"
        }
    }

    companion object {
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
