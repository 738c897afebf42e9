/*
 * Draws a direct ad banner in a home genre list. bind passes the item's ad type, ad and banner
 * index to the banner view's render. The callback it supplies forwards the DirectAd handed back by
 * the view, together with the section parameter, to the event handler, which must implement
 * ClickListener.
 */
package com.evnetra.welnezo.holder.home.genre

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DirectAdBinding
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.home.HomeSectionItem
import event.HolderEvent

/**
 * view is kept as a public property as well as being passed to the base holder.
 */
class DefaultTabDirectAdBannerHolder(val view: View, holderEvent: HolderEvent) :
    AutoBindViewHolder(view, holderEvent) {

    companion object {
        /**
         * The pool argument is unused, and the banner layout is inflated without being attached.
         */
        @JvmField
        val CREATOR = { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
            DefaultTabDirectAdBannerHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.admob_native_horizontal_banner_grid_item, parent, false),
                holderEvent
            )
        }

        /**
         * Both checks use equals, so any field difference replaces the entry rather than updating
         * it.
         */
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HomeSectionItem.DirectAdBanner>() {
            override fun areItemsTheSame(oldItem: HomeSectionItem.DirectAdBanner,
                                         newItem: HomeSectionItem.DirectAdBanner) = oldItem == newItem

            override fun areContentsTheSame(oldItem: HomeSectionItem.DirectAdBanner,
                                            newItem: HomeSectionItem.DirectAdBanner) = oldItem == newItem
        }
    }

    val binding = DirectAdBinding.bind(view)

    override fun bind(value: Any) {
        val item = value as HomeSectionItem.DirectAdBanner
        // The click reports whatever DirectAd the view passes to the callback, not item.directAd
        // directly. The cast fails if holderEvent does not implement ClickListener.
        binding.adBannerView.render(item.adPopcornType, item.directAd, item.bannerIndex) {
            (holderEvent as ClickListener).onDirectAdClick(it, item.sectionGAParam)
        }
    }

    interface ClickListener : HolderEvent {
        fun onDirectAdClick(directAd: DirectAd, sectionGAParam: String)
    }
}
