/*
 * Renders a direct ad banner in a weekday grid cell and reports clicks on it. bind passes the
 * item's ad type, DirectAd and banner index to the banner view. The view calls back with the
 * clicked DirectAd, which is forwarded with the item's section GA parameter to a DirectAdListener.
 */
package com.evnetra.welnezo.holder.home.weekday

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DirectAdBinding
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.home.GridItem
import event.HolderEvent

class WeekdayDirectAdBannerHolder(
    val view: View,
    holderEvent: HolderEvent
) : AutoBindViewHolder(view, holderEvent) {
    private val binding = DirectAdBinding.bind(view)

    override fun bind(data: Any) {
        val item = data as GridItem.GridDirectAdBanner
        binding.adBannerView.render(
            adPopcornType = item.adPopcornType,
            directAd = item.directAd,
            bannerIndex = item.bannerIndex
        ) {
            (holderEvent as DirectAdListener).onDirectAdClick(it, item.sectionGAParam)
        }
    }

    interface DirectAdListener : HolderEvent {
        fun onDirectAdClick(item: DirectAd, sectionGAParam: String)
    }

    /**
     * Identity and content both use whole-item equality, so any field change shows as remove plus
     * insert.
     */
    class DiffCallback : DiffUtil.ItemCallback<GridItem.GridDirectAdBanner>() {
        override fun areItemsTheSame(
            oldItem: GridItem.GridDirectAdBanner,
            newItem: GridItem.GridDirectAdBanner
        ) = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: GridItem.GridDirectAdBanner,
            newItem: GridItem.GridDirectAdBanner
        ) = oldItem == newItem
    }

    companion object {
        /**
         * Ignores the RecycledViewPool argument and inflates without attaching to the parent.
         */
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> WeekdayDirectAdBannerHolder =
            { parent, holderEvent, _ ->
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.admob_native_horizontal_banner_grid_item, parent, false)
                WeekdayDirectAdBannerHolder(view, holderEvent)
            }

        val diffCallback = DiffCallback()
    }
}
