/*
 * Binds a preview ending row. It loads the cover image with Glide and shows or hides the overlay
 * and lock images depending on whether a preview URL is present. It shows or hides the title, and
 * shows the rarity icon and description only when the item asks for a percent. A row click is
 * forwarded only when the holder event implements EndingPreviewListener. CREATOR inflates the row
 * for an adapter, and DIFF_CALLBACK compares items by full equality.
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
import app.ui.binding.EndingItemBinding
import event.HolderEvent

class DetailPreviewEndingHolder(
    itemView: View,
    holderEvent: HolderEvent,
) : AutoBindViewHolder(itemView, holderEvent) {

    private val binding: EndingItemBinding = EndingItemBinding.bind(itemView)

    override fun bind(item: Any) {
        // Any item other than EndingItem.PreviewEnding makes this cast throw ClassCastException.
        val endingItem = item as EndingItem.PreviewEnding

        Glide.with(binding.imgEndingCover)
            .load(endingItem.previewImageUrl)
            .applyDefaultOptions()
            .into(binding.imgEndingCover)

        // A blank URL, such as "" or only spaces, hides both the overlay and the lock image; any
        // non-blank URL shows both.
        binding.imgEndingCoverTrans.isVisible =
            endingItem.previewImageUrl.isNotBlank()

        binding.imgEndingLock.isVisible =
            endingItem.previewImageUrl.isNotBlank()

        val title = endingItem.endingName
        // A null, empty or whitespace-only name hides the title view, so a recycled row never
        // shows an earlier title.
        if (!title.isNullOrBlank()) {
            binding.textEndingTitle.isVisible = true
            binding.textEndingTitle.text = title
        } else {
            binding.textEndingTitle.isVisible = false
        }

        // The cast runs on each click, so when the holder event is not an EndingPreviewListener
        // the click does nothing.
        binding.root.setOnClickListener {
            (holderEvent as? EndingPreviewListener)?.onEndingClick()
        }

        // 공개율 표시
        binding.imgRarity.isVisible = endingItem.showPercent
        binding.textRarityDes.isGone = !endingItem.showPercent
        // The percent text is hidden on every bind, whatever showPercent holds.
        binding.textRarityPercent.isGone = true

        // The icon and description are updated only when shown; when hidden they keep earlier
        // values but stay invisible.
        if (endingItem.showPercent) {
            binding.imgRarity.setImageResource(endingItem.rateLevel.iconResId)
            binding.textRarityDes.text = endingItem.rateLevel.displayText.resolve(binding.root.context)
        }
    }

    interface EndingPreviewListener : HolderEvent {
        fun onEndingClick()
    }

    companion object {
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> DetailPreviewEndingHolder = { parent, holderEvent, _ ->
            DetailPreviewEndingHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.detail_ending,
                    parent,
                    false
                ),
                holderEvent
            )
        }

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<EndingItem.PreviewEnding>() {
            override fun areItemsTheSame(
                oldItem: EndingItem.PreviewEnding,
                newItem: EndingItem.PreviewEnding,
            ): Boolean {
                // Identity and contents both use equals, so a change in any field makes DiffUtil
                // treat the row as removed and a new one inserted.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: EndingItem.PreviewEnding,
                newItem: EndingItem.PreviewEnding,
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
