/*
 * Renders a story sold for coins. It loads the cover image with Glide, sets the texts and
 * listeners in bind, then calls showPrice to set the price button, discount, padding, divider and
 * adult marker. The two click listeners cast holderEvent to StoryListener. A tap on the image
 * reports only the storyId through onStoryBannerClick, and a tap on the row passes the whole item
 * to onStoryClick. The companion's CREATOR and diffCallback give the adapter inflation and change
 * detection.
 */
package com.evnetra.welnezo.holder

import imageoptions.GlideRequestOptions
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.PurchaseInfoBinding
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.evnetra.app.core.utils.addThousandSeparators
import com.evnetra.app.core.utils.floatDpToPx
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Store
import event.HolderEvent
import text.ResourceText

class ProductFreePassStoryHolder(
    view: View,
    holderEvent: HolderEvent,
) : AutoBindViewHolder(view, holderEvent) {
    private val binding = PurchaseInfoBinding.bind(view)

    override fun bind(data: Any) {
        val item = data as Store.ProductFreePassStory

        binding.apply {
            // The image is loaded with the shared default options and then scaled with
            // centerInside, so the whole image fits inside the view.
            com.bumptech.glide.Glide.with(binding.imageView)
                .load(item.imgUrl)
                .apply(GlideRequestOptions.defaultOptions())
                .centerInside()
                .into(binding.imageView)

            subtitleText.text = item.title
            titleText.text = item.desc

            showPrice(item)

            // Taps on the image reach this listener rather than the row listener below, so they
            // report only the story id.
            imageView.setOnClickListener {
                (holderEvent as StoryListener).onStoryBannerClick(item.storyId)
            }

            rootLayout.setOnClickListener {
                (holderEvent as StoryListener).onStoryClick(item)
            }
        }
    }

    private fun showPrice(item: Store.ProductFreePassStory) {
        val originalPrice = item.originalPrice
        val currentPrice = item.price

        with(binding) {
            with(purchaseInfo) {
                // If the prices are equal, the discount and the original price are hidden.
                // Otherwise the discount multiplier nTimesValue and the original price are shown.
                if (originalPrice == currentPrice) {
                    hideDiscount()
                    hideOriginalPrice()
                } else {
                    showDiscountTimes(item.nTimesValue)
                    // The original price is passed through addThousandSeparators and inserted into
                    // the common item-count string, so it matches the format of the button price
                    // below.
                    val originalPriceText =
                        ResourceText(
                            R.string.common_screen_label_item_count,
                            item.originalPrice.addThousandSeparators(),
                        ).resolve(binding.rootLayout.context)
                    showOriginalPrice(originalPriceText)
                }

                // The coin icon is set on every bind, whether or not there is a discount.
                setLeftDrawableIcon(R.drawable.ic_coin_1_small)
                val priceText =
                    ResourceText(
                        R.string.common_screen_label_item_count,
                        item.price.addThousandSeparators(),
                    ).resolve(binding.rootLayout.context)
                setButtonText(priceText)
            }

            val bottomPaddingDp = item.bottomPaddingDp
            // bottomPaddingDp is converted to pixels. Only the bottom padding of contentLayout is
            // set, and left, top and right are reset to 0.
            val bottomPaddingPx = rootLayout.context.floatDpToPx(bottomPaddingDp)
            contentLayout.setPadding(0, 0, 0, bottomPaddingPx)

            viewBottomDivier.isVisible = item.showBottomDivider

            // Both branches set the drawable and its padding. This matters because a recycled view
            // would otherwise keep the adult icon from an earlier story.
            if (item.hasAdultChapter) {
                subtitleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_label_adult_16_dp, 0, 0, 0)
                // The icon gets 4dp of padding from the text. The else branch resets this to 0
                // along with the drawable.
                subtitleText.compoundDrawablePadding = subtitleText.context.floatDpToPx(4f)
            } else {
                subtitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                subtitleText.compoundDrawablePadding = subtitleText.context.floatDpToPx(0f)
            }
        }
    }

    interface StoryListener : HolderEvent {
        fun onStoryClick(story: Store.ProductFreePassStory)

        fun onStoryBannerClick(storyId: Int)
    }

    class StoryDiffCallback : DiffUtil.ItemCallback<Store.ProductFreePassStory>() {
        override fun areContentsTheSame(oldItem: Store.ProductFreePassStory, newItem: Store.ProductFreePassStory): Boolean =
            oldItem == newItem

        /**
         * Only storyId is compared here, while areContentsTheSame compares the whole item with ==.
         */
        override fun areItemsTheSame(oldItem: Store.ProductFreePassStory, newItem: Store.ProductFreePassStory): Boolean =
            oldItem.storyId == newItem.storyId
    }

    companion object {
        /**
         * The third argument, the recycled view pool, is ignored.
         */
        val CREATOR: Function3<ViewGroup, HolderEvent, RecyclerView.RecycledViewPool, ProductFreePassStoryHolder> = { parent, holderEvent, _ ->
            val view = LayoutInflater.from(parent.context).inflate(R.layout.product_premium_story_item, parent, false)
            ProductFreePassStoryHolder(view, holderEvent)
        }
        val diffCallback = StoryDiffCallback()
    }
}
