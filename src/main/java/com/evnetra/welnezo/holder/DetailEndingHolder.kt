/*
 * Binds an EndingItem.Ending into a row showing a rarity section, the ending name and a cover
 * image whose presentation depends on whether the user owns the ending. A click on the row is
 * forwarded as onEndingClick. The diff callback treats two endings as the same item only when they
 * are fully equal.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evnetra.app.core.views.common.applyDefaultOptions
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.details.interactive.EndingItem
import com.evnetra.welnezo.utils.formatNumberWithPattern
import app.ui.binding.EndingItemBinding
import event.HolderEvent

/**
 * to showing [EndingItem.Ending]
 */
class DetailEndingHolder(view: View, holderEvent: HolderEvent) : AutoBindViewHolder(view, holderEvent) {
    // ---- View Holder 전용 이벤트 핸들러 정의 ----
    interface DetailEndingHolderEvents: HolderEvent {
        fun onEndingClick()
    }

    private val binding = EndingItemBinding.bind(view)

    override fun bind(data: Any) {
        // The cast both checks the type and smart-casts data for the rest of bind. A wrong type
        // throws.
        data as EndingItem.Ending
        // showPercent controls the rarity icon and description. Percent visibility follows
        // showArrivalRate, but its text is filled only when showPercent is true and arrivalRate is
        // non-null; otherwise it is empty.
        val isCollected = data.showPercent
        binding.rarityImage.isVisible = isCollected
        binding.rarityDesc.isVisible = isCollected
        binding.rarityPercent.isVisible = data.showArrivalRate
        // The percent text is cleared first so a recycled row never shows a previous item's rate
        // when this item has none.
        binding.rarityPercent.text = ""

        if (isCollected) {
            val rarity = data.rateLevel
            binding.rarityImage.setImageResource(rarity.iconResId)
            itemView.context.let {
                binding.rarityDesc.text = rarity.displayText.asString(it)
            }
            data.arrivalRate?.let {
                // The rate is formatted through the percent unit string resource with the row's
                // context.
                binding.rarityPercent.text = formatNumberWithPattern(it.toDouble(), binding.root.context, R.string.common_screen_label_percent_unit)
            }
        }

        binding.endingName.apply {
            text = data.endingName
            // A null or blank name removes the label from the layout entirely.
            visibility = if (!data.endingName.isNullOrBlank()) View.VISIBLE else View.GONE
        }

        val userHasEnding = data.userHasEnding
        binding.apply {
            // An owned ending shows its full image with no overlay. A non-owned one with a preview
            // shows it under the overlay and lock. Otherwise the overlay is hidden, no image is
            // loaded and any previous image is cleared.
            if (userHasEnding) {
                endingCoverTrans.isGone = true
                endingLock.isGone = true

                Glide.with(endingCover).load(data.endingImageUrl).applyDefaultOptions().into(endingCover)
            }
            else {
                if (data.previewImageUrl.isNotBlank()) {
                    endingCoverTrans.isVisible = true
                    endingLock.isVisible = true

                    Glide.with(endingCover).load(data.previewImageUrl).applyDefaultOptions().into(endingCover)
                }
                else {
                    endingCoverTrans.isGone = true
                    endingLock.isGone = true
                    // Clearing the Glide request cancels any load still pending for an earlier
                    // item, so a late image cannot fill this recycled view.
                    Glide.with(endingCover).clear(endingCover)
                    endingCover.setImageDrawable(null)
                }
            }
        }

        binding.layout.setOnClickListener { (holderEvent as DetailEndingHolderEvents).onEndingClick() }
    }

    class DetailEndingDiffCallback : DiffUtil.ItemCallback<EndingItem.Ending>() {
        /**
         * Because identity uses full equality, any field change makes DiffUtil see a removal and
         * an insertion instead of an in-place change.
         */
        override fun areItemsTheSame(oldItem: EndingItem.Ending, newItem: EndingItem.Ending): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: EndingItem.Ending, newItem: EndingItem.Ending): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        @JvmField
        val diffCallback = DetailEndingDiffCallback()

        @JvmField
        val CREATOR = { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
            val view = LayoutInflater.from(parent.context).inflate(R.layout.detail_ending, parent, false)
            DetailEndingHolder(view, holderEvent)
        }
    }
}
