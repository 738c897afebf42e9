/*
 * Shows a native ad inside a horizontal story list. bind casts the item to HomeItem.AdmobNative
 * and reuses the ad cached on the item when there is one. Otherwise it asks nativeStoryView to
 * load an ad and, when the load completes, stores that ad on the item so later binds of the same
 * item skip the load. The item therefore carries mutable state across binds, and holderEvent must
 * implement AdmobStoryListener.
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
import event.HolderEvent
import app.ui.binding.AdmobNativeHorizontalBinding

class MoreStoryAdmobHorizontalStoryHolder(view: View, holderEvent: HolderEvent) :
    AutoBindViewHolder(view, holderEvent) {
    private val binding = AdmobNativeHorizontalBinding.bind(view)

    override fun bind(item: Any) {
        val admobNative = item as HomeItem.AdmobNative
        admobNative.nativeAd?.let {
            binding.nativeStoryView.bindNativeAd(it)
        } ?: run {
            binding.nativeStoryView.loadAd(
                admobType = admobNative.admobType,
                onComplete = {
                    (holderEvent as AdmobStoryListener).onAdLoaded(admobNative.analyticsSectionParam)
                    admobNative.nativeAd?.destroy()
                    admobNative.nativeAd = it
                    binding.nativeStoryView.bindNativeAd(it)
                },
                onAdOpenedCallback = {
                    (holderEvent as AdmobStoryListener).onAdUnavailable(admobNative.analyticsSectionParam)
                },
                solriZoEventParam = admobNative.solriZoEventParam,
            )
        }
    }

    interface AdmobStoryListener : HolderEvent {
        fun onAdLoaded(analyticsSectionParam: String)
        fun onAdUnavailable(analyticsSectionParam: String)
    }

    class AdmobStoryDiffCallback : DiffUtil.ItemCallback<HomeItem.AdmobNative>() {
        override fun areItemsTheSame(
            oldItem: HomeItem.AdmobNative,
            newItem: HomeItem.AdmobNative
        ): Boolean {
            // Both checks use equals, so an item counts as the same only when it is fully equal,
            // and an unequal replacement is handled as a removal plus an insertion instead of an
            // in-place rebind.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: HomeItem.AdmobNative,
            newItem: HomeItem.AdmobNative
        ): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        val DIFF_CALLBACK = AdmobStoryDiffCallback()
        /**
         * Inflates admob_native_horizontal_story_item unattached and ignores the RecycledViewPool
         * argument.
         */
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> MoreStoryAdmobHorizontalStoryHolder =
            { parent, holderEvent, _ ->
                MoreStoryAdmobHorizontalStoryHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.admob_native_horizontal_story_item,
                            parent,
                            false
                        ),
                    holderEvent
                )
            }
    }
}
