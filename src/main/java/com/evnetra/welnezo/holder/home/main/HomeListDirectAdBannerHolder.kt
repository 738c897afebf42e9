/*
 * Shows one direct ad banner in the home list and forwards banner taps to the Listener together
 * with the row's sectionGAParam. CREATOR inflates the banner layout. bind passes adPopcornType,
 * directAd and bannerIndex to the banner view, and DIFF_CALLBACK compares banners by full
 * equality.
 */
package com.evnetra.welnezo.holder.home.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.home.HomeSectionItem2

import app.ui.binding.DirectAdHostBinding

import event.HolderEvent

class HomeListDirectAdBannerHolder(val itemView: View, holderEvent: HolderEvent) :
    AutoBindViewHolder(itemView, holderEvent) {

    private val binding = DirectAdHostBinding.bind(itemView)

    /**
     * The item must be a HomeSectionItem2.DirectAdBanner and holderEvent must be a Listener.
     * Either mismatch throws ClassCastException, the second one only when the callback runs.
     */
    override fun bind(item: Any) {
        with(item as HomeSectionItem2.DirectAdBanner) {
            with(binding.adBannerView) {
                // The DirectAd that the banner view hands to the callback is forwarded unchanged,
                // together with this row's sectionGAParam.
                render(adPopcornType, directAd, bannerIndex = bannerIndex) {
                    (holderEvent as Listener).onDirectAdClick(it, sectionGAParam)
                }
            }
        }
    }

    interface Listener : HolderEvent {
        fun onDirectAdClick(directAd: DirectAd, gaSectionParams: String)
    }

    /**
     * areContentsTheSame and areItemsTheSame both use full equality, so any field change makes the banner count as a different
     * item under both.
     */
    class DiffCallback : DiffUtil.ItemCallback<HomeSectionItem2.DirectAdBanner>() {
        override fun areContentsTheSame(
            oldItem: HomeSectionItem2.DirectAdBanner,
            newItem: HomeSectionItem2.DirectAdBanner
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: HomeSectionItem2.DirectAdBanner,
            newItem: HomeSectionItem2.DirectAdBanner
        ): Boolean {
            // With full equality here, a banner whose bannerIndex or ad changes is removed and
            // reinserted by DiffUtil rather than rebound in place.
            return oldItem == newItem
        }
    }

    companion object {

        val DIFF_CALLBACK = HomeListDirectAdBannerHolder.DiffCallback()

        val CREATOR: (parent: ViewGroup, holderEvent: HolderEvent, viewPool: RecyclerView.RecycledViewPool) -> HomeListDirectAdBannerHolder =
            { parent, holderEvent, _ ->
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.admob_native_horizontal_banner_item,
                    parent,
                    false
                )
                HomeListDirectAdBannerHolder(view, holderEvent)
            }
    }
}
