/*
 * Binds a link banner cover into a pager item, using the same shared layout and binding as the
 * other banner holders. CREATOR inflates the view, and bind casts the data to
 * BannerCover.LinkCover, loads its image through Glide and fills the texts. bind also installs a
 * click listener that forwards the cover's link fields to the LinkBannerListener. The holderEvent
 * passed to CREATOR must implement LinkBannerListener, or bind throws when it casts it.
 */
package com.evnetra.welnezo.holder.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evnetra.app.core.views.common.GlideRequestUtils
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.BannerCover
import com.evnetra.welnezo.model.types.BannerType
import app.ui.binding.CoverSubtitleBinding
import event.HolderEvent

class HomeLinkBannerPagerHolder(view: View, holderEvent: HolderEvent) :
    AutoBindViewHolder(view, holderEvent) {

    private val binding = CoverSubtitleBinding.bind(view)

    override fun bind(data: Any) {
        val item = data as BannerCover.LinkCover
        GlideRequestUtils.applyDefaultOptions(
            Glide.with(binding.coverImage)
                .load(item.imageUrl)
                .placeholder(R.drawable.ic_placeholder_square)
        )
            .into(binding.coverImage)
        binding.titleText.text = item.title
        binding.subtitleText.text = item.content
        // The listener captures the item of this bind, and a later bind on a recycled holder
        // replaces it, so clicks always report the cover currently shown.
        binding.rootLayout.setOnClickListener {
            (holderEvent as LinkBannerListener).onLinkBannerClick(
                item.id,
                item.url,
                item.isDeepLink,
                item.isExternalBrowser,
                item.type,
                item.title
            )
        }
        (holderEvent as LinkBannerListener).onBannerClick(item.id, item.type)
    }

    interface LinkBannerListener : HolderEvent {
        /**
         * Receives, in this order, the cover's id, url, isDeepLink flag as addBtnest,
         * isExternalBrowser flag, banner type and title.
         */
        fun onLinkBannerClick(
            bnId: Int,
            url: String,
            addBtnest: Boolean,
            externalBrowser: Boolean,
            type: BannerType,
            name: String
        )

        fun onBannerClick(bnId: Int, type: BannerType)
    }

    class LinkCoverDiffCallback : DiffUtil.ItemCallback<BannerCover.LinkCover>() {
        override fun areItemsTheSame(
            oldItem: BannerCover.LinkCover,
            newItem: BannerCover.LinkCover
        ): Boolean {
            // Two covers with the same id count as the same item, so DiffUtil treats a changed
            // cover as an update rather than a removal and an insertion.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: BannerCover.LinkCover,
            newItem: BannerCover.LinkCover
        ): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> HomeLinkBannerPagerHolder =
            { parent, holderEvent, _ ->
                HomeLinkBannerPagerHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.home_banner_pager_item, parent, false),
                    holderEvent
                )
            }

        val DIFF_CALLBACK = LinkCoverDiffCallback()
    }
}
