/*
 * Shows a native ad in a big story cover cell. bind shows the ad already stored on the item, or
 * asks the cover view to load one and writes the result back onto the item, so a later bind reuses
 * it rather than loading again. Load outcomes go out through Event2.
 */
package com.evnetra.welnezo.holder.home.main.inner.list.admob

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.home.StoryCoverItem
import app.ui.binding.AdmobStoryCoverBigBinding
import event.HolderEvent

class HomeInnerListAdmobStoryCoverBigHolder(view: View, holderEvent: HolderEvent) : AutoBindViewHolder(view, holderEvent) {
    companion object {
        /**
         * Ignores the RecycledViewPool argument, and inflates without attaching the view to
         * parent.
         */
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> HomeInnerListAdmobStoryCoverBigHolder =
            { parent, holderEvent, _ ->
                HomeInnerListAdmobStoryCoverBigHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.admob_native_story_cover_big_vertical_item, parent, false),
                    holderEvent
                )
            }

        /**
         * Both callbacks cast their arguments, so they accept only BigAdmobStoryCover items and
         * throw on any other StoryCoverItem.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<StoryCoverItem> = object : DiffUtil.ItemCallback<StoryCoverItem>() {
            override fun areContentsTheSame(oldItem: StoryCoverItem, newItem: StoryCoverItem): Boolean {
                oldItem as StoryCoverItem.BigAdmobStoryCover
                newItem as StoryCoverItem.BigAdmobStoryCover
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: StoryCoverItem, newItem: StoryCoverItem): Boolean {
                oldItem as StoryCoverItem.BigAdmobStoryCover
                newItem as StoryCoverItem.BigAdmobStoryCover
                // Depends on oldItem alone: any old item holding an ad counts as the same item as
                // newItem, and one without an ad never does.
                return oldItem.nativeAd != null
            }
        }
    }

    /**
     * bind casts holderEvent to this interface, so the event given to the holder must implement
     * it.
     */
    interface Event2 : HolderEvent {
        fun onNativeAdLoaded(analyticsSectionParam: String)

        fun onNativeAdUnavailable(analyticsSectionParam: String)
    }

    private val binding = AdmobStoryCoverBigBinding.bind(view)

    override fun bind(item: Any) {
        item as StoryCoverItem.BigAdmobStoryCover

        val nativeAd = item.nativeAd

        if (nativeAd != null) {
            binding.nativeCoverView.bindNativeAd(nativeAd)
        } else {
            // When loading finishes, any ad already on the item is destroyed before the new one
            // replaces it; the onAdOpened callback reports onNativeAdUnavailable.
            binding.nativeCoverView.loadAd(
                admobType = item.admobType,
                onComplete = {
                    (holderEvent as Event2).onNativeAdLoaded(item.analyticsSectionParam)

                    item.nativeAd?.destroy()
                    item.nativeAd = it

                    binding.nativeCoverView.bindNativeAd(it)
                },
                onAdOpened = {
                    (holderEvent as Event2).onNativeAdUnavailable(item.analyticsSectionParam)
                },
                solriZoEventParam = item.solriZoEventParam,
            )
        }
    }
}
