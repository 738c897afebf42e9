/*
 * Shows a direct ad as a horizontal banner row in a ranking list and forwards clicks on it to an
 * AdListener2. CREATOR inflates admob_native_horizontal_banner_item without using the view pool,
 * and bind passes the item's adPopcornType and directAd to the banner view. The holderEvent given
 * at creation must implement AdListener2, because the click lambda casts it when the ad is
 * clicked.
 */
package com.evnetra.welnezo.holder.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.RankingListHolderData
import app.ui.binding.AdmobNativeHorizontalBannerItemBinding
import event.HolderEvent

class RankingListDirectAdBannerHolder(
    view: View,
    holderEvent: HolderEvent
) : AutoBindViewHolder(view, holderEvent) {

    val binding = AdmobNativeHorizontalBannerItemBinding.bind(view)

    /**
     * This empty override replaces the base onRecycled, so recycling this holder does nothing
     * here.
     */
    override fun onRecycled() {}

    override fun bind(data: Any) {
        data as RankingListHolderData.DirectAdBanner
        // The banner is always rendered with banner index 1, whatever its place in the list.
        binding.directAdBannerView.render(
            adPopcornType = data.adPopcornType,
            directAd = data.directAd,
            bannerIndex = 1
        ) {
            (holderEvent as AdListener2).onAdClick(it)
        }
    }

    interface AdListener2 : HolderEvent {
        fun onAdClick(directAd: DirectAd?)
    }

    companion object {
        @JvmField
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> RankingListDirectAdBannerHolder = { parent, holderEvent, _ ->
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.admob_native_horizontal_banner_item, parent, false)
            RankingListDirectAdBannerHolder(view, holderEvent)
        }
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RankingListHolderData.DirectAdBanner>() {
            override fun areContentsTheSame(oldItem: RankingListHolderData.DirectAdBanner, newItem: RankingListHolderData.DirectAdBanner): Boolean {
                return oldItem == newItem
            }

            // Identity is full equality, so any change to a banner item makes it a different item
            // rather than an update of the same one.
            override fun areItemsTheSame(oldItem: RankingListHolderData.DirectAdBanner, newItem: RankingListHolderData.DirectAdBanner): Boolean {
                return oldItem == newItem
            }
        }
    }
}
