/*
 * Models the entries a store screen shows as one sealed hierarchy, so a `when` over `Store` can be
 * checked for exhaustiveness. Each subclass is an immutable holder of display data, such as
 * titles, prices, purchase flags and text resources. `Element` does not extend `Store`; it is only
 * carried inside `ProductPackage.elements`. `ProductFreePassStory` is the only entry with
 * behaviour: it converts itself into a `FreePassState.Purchasable`.
 */
package com.evnetra.welnezo.model

import com.evnetra.welnezo.R
import text.ResourceText
import text.TextResource

sealed class Store {

    /**
     * By default, a section title shows its top divider, has no subtitle, hides the banner and
     * uses the `w_h_i_t_e` colour resource as its background.
     */
    data class SectionTitle(
        val showTopDivider: Boolean = true,
        val title: ResourceText,
        val subtitle: ResourceText? = null,
        val showBanner: Boolean = false,
        val backgroundColorResId: Int = R.color.w_h_i_t_e
    ) : Store()

    data class Policy(
        val policy: TextResource,
        val bottomPaddingDp: Float = 8f,
        val enableLink: Boolean
    ) : Store()

    /**
     * `Element` has no `Store` supertype, so it cannot be placed directly in a list typed as
     * `Store`.
     */
    data class Element(
        val imgUrl: String?,
        val topic: String,
        val title: String,
        val subtitle: String,
        val price: Int,
        val showBottomDivider: Boolean,
        val type: Type
    ) {

        /**
         * Only the `Story` type carries data, a story id and a purchased flag. `SkipAds` and
         * `Coin` are singletons compared by identity.
         */
        sealed class Type {
            data class Story(val storyId: Int, val purchased: Boolean) : Type()
            object SkipAds : Type()
            object Coin : Type()
        }
    }

    data class UserCoin(
        val coinNum: Int
    ) : Store()

    data class SkipAdsRemainTime(
        val expired: Boolean,
        val willExpired: Long
    ) : Store()

    object FreePassStoryBanner : Store()

    object EmptyFreePassStory : Store()

    data class ProductFreePassStory(
        val storyId: Int,
        val imgUrl: String,
        val title: String,
        val desc: String,
        val price: Int,
        val originalPrice: Int,
        val nTimesValue: Int,
        val discountRate: Int,
        val purchased: Boolean,
        val lastPreviewChapterIndex: Int?,
        val showBottomDivider: Boolean = true,
        val bottomPaddingDp: Float,
        val hasAdultChapter: Boolean
    ) : Store() {
        /**
         * The arguments are positional, so they must follow the parameter order of `Purchasable`.
         * `price`, `originalPrice` and `discountRate` are all `Int`, so swapping any two of them
         * would still compile. `desc`, `nTimesValue`, `purchased`, `showBottomDivider` and
         * `bottomPaddingDp` are not passed on.
         */
        fun mapToFreePassStatePurchasable(): FreePassState.Purchasable =
            FreePassState.Purchasable(
                storyId,
                title,
                price,
                originalPrice,
                discountRate,
                imgUrl,
                lastPreviewChapterIndex,
                hasAdultChapter
            )
    }

    /**
     * Only `amount` has no default. `price` is a `Long`, kept apart from the `Int` field
     * `priceKRW`.
     */
    data class ProductSummary(
        val productId: String = "",
        val price: Long = 0,
        val priceKRW: Int = 0,
        val amount: Int,
        val isSubscribe: Boolean = false,
        val currency: String = "KRW"
    ) : Store()

    data class ProductPackage(
        val inappProductId: String,
        val inappPackageId: Int,
        val title: String,
        val titleColor: String,
        val subtitle: String?,
        val subtitleColor: String?,
        val titleDiscount: String?,
        val titleDiscountColor: String?,
        val headerImgUrl: String?,
        val headerBGColor: String,
        val elements: List<Element>,
        val price: Int,
        val nTimesValue: Int,
        val originalPrice: Int,
        val purchased: Boolean,
        val eventTag: TextResource,
        val lastPriceTitle: TextResource,
        val timeSaleInfo: TimeSaleInfo?
    ) : Store() {
        /**
         * `timeSaleInfo` is nullable, so a package can be built without any time-sale data.
         */
        data class TimeSaleInfo(val isFirstVisitTimeSale: Boolean, val willFinishAt: Long)
    }

    data class ProductCoin(
        val productName: String,
        val priceWithCurrency: String,
        val amount: Int,
        val inappProductId: String,
        val nTimesValue: Int,
        val tagText: String?,
        val priceKRW: Int,
        val originalPriceWithCurrency: String? = null,
        val showBottomDivider: Boolean = true
    ) : Store()

    /**
     * All skip-ads items are grouped into one `Store` entry, whereas each `ProductCoin` is its own
     * entry.
     */
    data class ProductSkipAds(
        val items: List<ProductSkipAdsItem>
    ) : Store() {

        data class ProductSkipAdsItem(
            val skipAdsId: Int,
            val imgUrl: String?,
            val title: String,
            val subtitle: String,
            val price: Int,
            val duration: Int,
            val nTimesValue: Float? = null
        )
    }

    data class ProductSubscribe(
        val productName: String = "",
        val summary: String = "",
        val description: String = "",
        val price: Int = 0,
        val subsProductId: String = "",
        val userHasSubscribed: Boolean = false,
        val subTitle: String = ""
    ) : Store()

    /**
     * `checkCnt` and `totalCnt` are stored as given. Nothing here keeps `checkCnt` at or below
     * `totalCnt`.
     */
    data class DailyCheck(
        val title: TextResource,
        val subtitle: TextResource,
        val buttonTitle: TextResource,
        val attendanceCoinId: Int,
        val checkCnt: Int,
        val totalCnt: Int,
        val userCoin: Int,
        val disable: Boolean,
        val alarmOn: Boolean
    ) : Store()
}
