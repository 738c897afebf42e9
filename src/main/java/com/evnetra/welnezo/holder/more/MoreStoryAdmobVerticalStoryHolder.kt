/*
 * Shows a native ad cover in a vertical story list. CREATOR inflates the grid item layout into
 * this holder, and DIFF_CALLBACK lets the list diff HomeItem.AdmobNative entries. bind either
 * shows the ad already stored on the item or loads a new one. A loaded ad is kept on the item, so
 * a later bind of the same item reuses it instead of loading again, and load results are reported
 * through AdmobStoryEvents.
 */
package com.evnetra.welnezo.holder.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.home.HomeItem
import app.ui.binding.AdmobStoryCoverGridBinding
import event.HolderEvent

class MoreStoryAdmobVerticalStoryHolder(view: View, holderEvent: HolderEvent) : AutoBindViewHolder(view, holderEvent) {

    /**
     * Callbacks the holder's event object must implement; bind casts holderEvent to this type, so
     * any other HolderEvent fails with a ClassCastException once a load finishes.
     */
    interface AdmobStoryEvents : HolderEvent {
        fun onAdLoaded(analyticsSectionParam: String)
        fun onAdUnavailable(analyticsSectionParam: String)
    }

    /**
     * Both methods cast to HomeItem.AdmobNative, so the list using this callback must hold only
     * that subtype; two entries count as the same item only when they are fully equal.
     */
    class AdmobStoryItemDiffCallback : DiffUtil.ItemCallback<HomeItem>() {
        override fun areContentsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean {
            oldItem as HomeItem.AdmobNative
            newItem as HomeItem.AdmobNative
            return (oldItem == newItem)
        }

        override fun areItemsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean {
            oldItem as HomeItem.AdmobNative
            newItem as HomeItem.AdmobNative
            return (oldItem == newItem)
        }
    }

    companion object {
        /**
         * The RecycledViewPool argument is ignored.
         */
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> MoreStoryAdmobVerticalStoryHolder = { parent, holderEvent, _ ->
            val root = LayoutInflater.from(parent.context).inflate(R.layout.admob_story_cover_grid_item, parent, false)
            MoreStoryAdmobVerticalStoryHolder(root, holderEvent)
        }

        val DIFF_CALLBACK = AdmobStoryItemDiffCallback()
    }

    private val binding = AdmobStoryCoverGridBinding.bind(view)

    override fun bind(item: Any) {
        val holderItem = item as HomeItem.AdmobNative

        if (holderItem.nativeAd != null) {
            binding.nativeCoverView.bindNativeAd(holderItem.nativeAd!!)
        } else {
            // No cached ad yet: load one and keep it on the item
            binding.nativeCoverView.loadAd(holderItem.admobType, {
                (holderEvent as AdmobStoryEvents).onAdLoaded(holderItem.analyticsSectionParam)
                // Destroys any ad already stored on the item before replacing it, so a second load
                // for the same item does not leave the earlier ad undestroyed.
                holderItem.nativeAd?.destroy()
                holderItem.nativeAd = it
                binding.nativeCoverView.bindNativeAd(it)
            }, {
                (holderEvent as AdmobStoryEvents).onAdUnavailable(holderItem.analyticsSectionParam)
            }, holderItem.solriZoEventParam)
        }
    }
}
