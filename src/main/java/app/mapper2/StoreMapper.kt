/*
 * Builds store screen list items from product entities. These are a notice footer made of a guide
 * title and four policy lines, package elements, and skip-ads items with a computed discount rate.
 * appendFooter reuses addStoreNotices, and the two map functions expose the converters as plain
 * calls.
 */
package app.mapper2

import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Store
import com.evnetra.welnezo.usecase.entities.ProductEntity
import text.ResourceText
import kotlin.math.round

object StoreMapper {
    /**
     * Appends a guide section title and then four policy lines, in that order. Every policy gets
     * the same enableLink value, so their links turn on or off together.
     */
    fun ArrayList<Store>.addStoreNotices(multipleProductsFlag: Boolean) {
        add(Store.SectionTitle(false, title = ResourceText(R.string.store_screen_label_guide)))
        addAll(listOf(
            Store.Policy(
                policy = ResourceText(R.string.store_screen_label_notice_one_aos),
                enableLink = multipleProductsFlag
            ),
            Store.Policy(
                policy = ResourceText(R.string.store_screen_label_notice_two_aos),
                enableLink = multipleProductsFlag
            ),
            Store.Policy(
                policy = ResourceText(R.string.store_screen_label_notice_three_aos),
                enableLink = multipleProductsFlag
            ),
            Store.Policy(
                policy = ResourceText(R.string.store_screen_label_notice_four_aos),
                enableLink = multipleProductsFlag
            )
        ))
    }

    /**
     * Every element gets a bottom divider. The when covers each entity type, and only Story
     * carries data over: its storyId and its purchased flag.
     */
    fun ProductEntity.Package.Element.toStoreElement() = with(this) {
        Store.Element(
            imgUrl = imgUrl,
            topic = topic,
            title = title,
            subtitle = subtitle,
            price = price,
            showBottomDivider = true,
            type = when (val type = this.type) {
                is ProductEntity.Package.Element.Type.Story -> Store.Element.Type.Story(type.storyId, type.purchased)
                is ProductEntity.Package.Element.Type.Coin -> Store.Element.Type.Coin
                is ProductEntity.Package.Element.Type.SkipAds -> Store.Element.Type.SkipAds
            }
        )
    }

    /**
     * Example: originalPrice 12000 and price 9000 give 13.33, which rounds to 13 and divides to
     * 1.3, so the rate is kept. Equal prices give 1.0, so the rate is null.
     */
    fun toSkipAdsItem(data: ProductEntity.SkipAds): Store.ProductSkipAds.ProductSkipAdsItem {
        // Original price over current price, rounded to one decimal; only shown when above 1
        val discountRate = data.originalPrice.toFloat() / data.price * 10f
        return Store.ProductSkipAds.ProductSkipAdsItem(
            data.skipAdsId,
            data.imgUrl,
            data.title,
            data.subtitle,
            data.price,
            data.duration,
            (round(discountRate) / 10f).takeIf { it > 1f }
        )
    }

    /** The store notices at the end of a tab's list. */
    fun appendFooter(list: MutableList<Store>, multipleProductsFlag: Boolean) {
        // addStoreNotices extends ArrayList only, so the notices are built in a fresh ArrayList
        // and then added to the end of list, five items in all.
        list.addAll(ArrayList<Store>().apply { addStoreNotices(multipleProductsFlag) })
    }

    /**
     * Plain-call wrapper that exposes the toStoreElement extension.
     */
    fun mapElement(element: ProductEntity.Package.Element) = element.toStoreElement()

    /**
     * Plain-call wrapper around toSkipAdsItem, with the same result.
     */
    fun mapSkipAdsItem(data: ProductEntity.SkipAds) = toSkipAdsItem(data)
}
