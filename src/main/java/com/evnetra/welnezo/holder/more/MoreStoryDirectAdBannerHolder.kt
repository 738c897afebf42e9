/*
 * Shows a direct ad banner in the story list. CREATOR inflates the banner grid layout,
 * DIFF_CALLBACK compares HomeItem.DirectAdBanner entries, and bind hands the item's ad type and
 * DirectAd to the banner view. Clicks reach the holder's event object through DirectAdEvents.
 */
package com.evnetra.welnezo.holder.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.home.HomeItem
import app.ui.binding.DirectAdBinding
import event.HolderEvent

class MoreStoryDirectAdBannerHolder(view: View, holderEvent: HolderEvent) : AutoBindViewHolder(view, holderEvent) {

    interface DirectAdEvents : HolderEvent {
        fun onDirectAdClicked(directAd: DirectAd)
    }

    /**
     * Casts both sides to HomeItem.DirectAdBanner, so it only fits lists of that subtype. Identity
     * and contents both use full equality, so any changed field makes the entry a new item rather
     * than an update of the old one.
     */
    class DirectAdItemDiffCallback : DiffUtil.ItemCallback<HomeItem>() {
        override fun areContentsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean {
            oldItem as HomeItem.DirectAdBanner
            newItem as HomeItem.DirectAdBanner
            return (oldItem == newItem)
        }

        override fun areItemsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean {
            oldItem as HomeItem.DirectAdBanner
            newItem as HomeItem.DirectAdBanner
            return (oldItem == newItem)
        }
    }

    companion object {
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> MoreStoryDirectAdBannerHolder = { parent, holderEvent, _ ->
            val root = LayoutInflater.from(parent.context).inflate(R.layout.admob_native_horizontal_banner_grid_item, parent, false)
            MoreStoryDirectAdBannerHolder(root, holderEvent)
        }

        val DIFF_CALLBACK = DirectAdItemDiffCallback()
    }

    private val binding = DirectAdBinding.bind(view)

    override fun bind(item: Any) {
        val holderItem = item as HomeItem.DirectAdBanner

        // The click callback forwards the DirectAd it receives; holderEvent must implement
        // DirectAdEvents, or the cast throws when a click arrives.
        binding.directAdBannerView.render(holderItem.adPopcornType, holderItem.directAd, 1) {
            (holderEvent as DirectAdEvents).onDirectAdClicked(it)
        }
    }
}
