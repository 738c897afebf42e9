/*
 * Shows a fixed three-part free pass story benefit banner in a store list. bind accepts a
 * Store.FreePassStoryBanner but reads none of its fields, so each benefit view gets the same
 * label, description and icon resources on every bind. CREATOR inflates
 * store_free_pass_store_banner_item, and DIFF_CALLBACK compares banners by equality.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Store
import app.ui.binding.FreePassBenefitBinding
import event.HolderEvent

class StoreFreePassStoryBenefitBannerHolder(view: View, holderEvent: HolderEvent) :
    AutoBindViewHolder(view, holderEvent) {

    val binding = FreePassBenefitBinding.bind(view)

    override fun bind(item: Any) {
        // The cast only checks the item type: a wrong type throws a ClassCastException, and banner
        // is not used after this line.
        val banner = item as Store.FreePassStoryBanner

        // Each bindContent call takes a numbered label string, a story benefit string and a
        // matching drawable, in that order.
        binding.firstBenefit.bindContent(
            R.string.store_screen_label_benefit_one,
            R.string.store_screen_label_story_bennefit_one,
            R.drawable.ic_free_pass_story_benefit_1
        )
        binding.secondBenefit.bindContent(
            R.string.store_screen_label_benefit_two,
            R.string.store_screen_label_story_bennefit_two,
            R.drawable.ic_free_pass_story_benefit_2
        )
        binding.thirdBenefit.bindContent(
            R.string.store_screen_label_benefit_three,
            R.string.store_screen_label_story_bennefit_three,
            R.drawable.ic_free_pass_story_benefit_3
        )
    }

    companion object {
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> StoreFreePassStoryBenefitBannerHolder = { parent, holderEvent, _ ->
            StoreFreePassStoryBenefitBannerHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.store_free_pass_store_banner_item, parent, false),
                holderEvent
            )
        }
        val DIFF_CALLBACK = FreePassBannerDiffCallback()
    }

    class FreePassBannerDiffCallback : DiffUtil.ItemCallback<Store.FreePassStoryBanner>() {
        override fun areContentsTheSame(oldItem: Store.FreePassStoryBanner, newItem: Store.FreePassStoryBanner): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: Store.FreePassStoryBanner, newItem: Store.FreePassStoryBanner): Boolean {
            // Item identity also uses equality, so any change in a banner's fields makes DiffUtil
            // treat it as a removal plus an insertion instead of an in-place update.
            return oldItem == newItem
        }
    }
}
