/*
 * Binds an image banner cover into a pager item. The adapter creates the holder through CREATOR,
 * which inflates the shared banner layout. It then calls bind with a BannerCover.ImageCover, which
 * loads the cover image through Glide and fills the title and subtitle texts. DIFF_CALLBACK lets a
 * list adapter match covers by id and compare them by equality.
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

class HomeImageBannerPagerHolder(view: View, holderEvent: HolderEvent) :
    AutoBindViewHolder(view, holderEvent) {

    /**
     * Requires the inflated layout to match CoverSubtitleBinding, and the CREATOR below always
     * inflates home_banner_pager_item for it.
     */
    private val binding = CoverSubtitleBinding.bind(view)

    override fun bind(data: Any) {
        // Throws ClassCastException if the adapter hands this holder any other cover type.
        val item = data as BannerCover.ImageCover
        // The placeholder shows until the load finishes, and loading into the same view replaces
        // any request left from an earlier bind of a recycled holder.
        GlideRequestUtils.applyDefaultOptions(
            Glide.with(binding.coverImage)
                .load(item.imageUrl)
                .placeholder(R.drawable.ic_placeholder_square)
        )
            .into(binding.coverImage)
        binding.titleText.text = item.title
        binding.subtitleText.text = item.content
        (holderEvent as ImageBannerListener).onBannerClick(item.id, item.type)
    }

    interface ImageBannerListener : HolderEvent {
        fun onBannerClick(bnId: Int, type: BannerType)
    }

    class ImageCoverDiffCallback : DiffUtil.ItemCallback<BannerCover.ImageCover>() {
        override fun areItemsTheSame(
            oldItem: BannerCover.ImageCover,
            newItem: BannerCover.ImageCover
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: BannerCover.ImageCover,
            newItem: BannerCover.ImageCover
        ): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        /**
         * The recycled view pool argument is ignored, and attachToRoot is false because
         * RecyclerView attaches the view itself.
         */
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> HomeImageBannerPagerHolder =
            { parent, holderEvent, _ ->
                HomeImageBannerPagerHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.home_banner_pager_item, parent, false),
                    holderEvent
                )
            }

        val DIFF_CALLBACK = ImageCoverDiffCallback()
    }
}
