/*
 * Shows a native ad cover inside a weekday grid cell and caches the loaded ad on the list item. On
 * bind, an ad already stored on the item is shown at once; otherwise the cover view loads one.
 * When the load finishes, the listener is told, the ad is stored on the item and then displayed.
 * Opening the ad reports a cover click.
 */
package com.evnetra.welnezo.holder.home.weekday

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AdmobStoryCoverGridBinding
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.home.GridItem
import event.HolderEvent

class WeekDayAdmobVerticalStoryHolder(
    view: View,
    holderEvent: HolderEvent
) : AutoBindViewHolder(view, holderEvent) {
    /**
     * Created once per holder from the inflated view and reused on every bind.
     */
    private val binding = AdmobStoryCoverGridBinding.bind(view)

    override fun bind(data: Any) {
        val item = data as GridItem.AdmobStoryCoverGridItem
        // A recycled holder rebinding an item that already holds an ad skips a new load request.
        item.nativeAd?.let {
            binding.nativeCoverView.bindNativeAd(it)
        } ?: run {
            // The listener casts run only inside these callbacks, so a holderEvent that is not an
            // AdmobStoryListener fails when an ad loads or opens, not during bind.
            binding.nativeCoverView.loadAd(
                item.admobType,
                onComplete = { nativeAd ->
                    (holderEvent as AdmobStoryListener).onAdLoaded(item.sectionGAParam)
                    item.nativeAd?.destroy()
                    item.nativeAd = nativeAd
                    binding.nativeCoverView.bindNativeAd(nativeAd)
                },
                onAdOpened = {
                    (holderEvent as AdmobStoryListener).onCoverClick(item.sectionGAParam)
                },
                solriZoEventParam = item.solriZoEventParam
            )
        }
    }

    interface AdmobStoryListener : HolderEvent {
        fun onAdLoaded(sectionGAParam: String)
        fun onCoverClick(sectionGAParam: String)
    }

    /**
     * Both checks use whole-item equality, so any changed field makes DiffUtil treat the entry as
     * removed and inserted, not as updated.
     */
    class DiffCallback : DiffUtil.ItemCallback<GridItem.AdmobStoryCoverGridItem>() {
        override fun areItemsTheSame(
            oldItem: GridItem.AdmobStoryCoverGridItem,
            newItem: GridItem.AdmobStoryCoverGridItem
        ) = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: GridItem.AdmobStoryCoverGridItem,
            newItem: GridItem.AdmobStoryCoverGridItem
        ) = oldItem == newItem
    }

    companion object {
        /**
         * The RecycledViewPool argument is ignored. Inflating with attachToRoot false leaves
         * attaching the view to the RecyclerView.
         */
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> WeekDayAdmobVerticalStoryHolder =
            { parent, holderEvent, _ ->
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.admob_story_cover_grid_item, parent, false)
                WeekDayAdmobVerticalStoryHolder(view, holderEvent)
            }

        val diffCallback = DiffCallback()
    }
}
