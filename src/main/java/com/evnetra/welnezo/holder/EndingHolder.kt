/*
 * Binds an unlocked ending row: title, creation time, Glide cover image, and the rarity icon,
 * description and formatted arrival rate. Clicks pass the bound Ending.Unlock to an EndingListener
 * when the holder event is one. EndingDiffCallback identifies rows by title and rebinds them when
 * any field differs.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evnetra.app.core.views.common.applyDefaultOptions
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Ending
import com.evnetra.welnezo.utils.formatNumberWithPattern
import app.ui.binding.EndingBinding
import event.HolderEvent

class EndingHolder(
    itemView: View,
    holderEvent: HolderEvent
) : AutoBindViewHolder(itemView, holderEvent) {

    private val binding: EndingBinding = EndingBinding.bind(itemView)

    override fun bind(item: Any) {
        val ending = item as Ending.Unlock

        binding.textEndingTitle.text = ending.endingTitle
        binding.textEndingCreate.text = ending.time

        Glide.with(binding.imgEndingCover)
            .load(ending.imageUrl)
            .applyDefaultOptions()
            .into(binding.imgEndingCover)

        binding.root.setOnClickListener {
            // The listener check runs at click time and passes the ending captured by the latest
            // bind, so a recycled row reports its current item.
            holderEvent.let {
                if (it is EndingListener) {
                    it.onEndingClick(ending)
                }
            }
        }

        // Comparing with true makes a null showPercent count as false.
        val showArrivalRate = ending.showPercent == true

        // 공개율 표시 (이미지)
        binding.imgRarity.isVisible = showArrivalRate
        // 공개율 표시 (텍스트)
        binding.textRarityDes.isVisible = showArrivalRate

        // 공개율 표시 (퍼센트)
        binding.textRarityPercent.isVisible = ending.showArrivalRateNumber

        // The percent view's visibility comes from showArrivalRateNumber alone. Its text is
        // cleared first and only set here, when showArrivalRate is true.
        binding.textRarityPercent.text = ""
        if (showArrivalRate) {
            // A null rateLevel leaves the icon or text from an earlier
            // bind in place.
            ending.rateLevel?.iconResId?.let {
                binding.imgRarity.setImageResource(it)
            }

            ending.rateLevel?.displayText?.let {
                binding.textRarityDes.text = it.resolve(binding.root.context)
            }

            // The rate is converted to Double and formatted with the percent-unit string resource;
            // a null arrivalRate leaves the text empty from the earlier reset.
            ending.arrivalRate?.toDouble()?.let {
                binding.textRarityPercent.text = formatNumberWithPattern(it,
                    binding.root.context,
                    R.string.common_screen_label_percent_unit
                )
            }
        }
    }

    interface EndingListener : HolderEvent {
        fun onEndingClick(ending: Ending.Unlock)
    }

    companion object {
        /**
         * The recycled view pool argument is ignored; the row is inflated unattached so
         * RecyclerView can attach it.
         */
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> EndingHolder = { parent, holderEvent, _ ->
            EndingHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.ending_collection_item,
                    parent,
                    false
                ),
                holderEvent
            )
        }

        val DIFF_CALLBACK = EndingDiffCallback()
    }

    class EndingDiffCallback : DiffUtil.ItemCallback<Ending.Unlock>() {
        override fun areItemsTheSame(
            oldItem: Ending.Unlock,
            newItem: Ending.Unlock
        ): Boolean {
            // Two endings with the same title count as one item to DiffUtil even when other fields
            // differ; areContentsTheSame then decides whether that row is rebound.
            return oldItem.endingTitle == newItem.endingTitle
        }

        override fun areContentsTheSame(
            oldItem: Ending.Unlock,
            newItem: Ending.Unlock
        ): Boolean {
            // Full equality means a change in time, image or rate rebinds the row.
            return oldItem == newItem
        }
    }
}
