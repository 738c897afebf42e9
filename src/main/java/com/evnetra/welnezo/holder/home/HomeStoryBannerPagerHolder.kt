/*
 * Binds a story banner cover into a pager item, sharing the layout and binding used by the image
 * and link banner holders. bind casts the data to BannerCover.StoryCover, loads its image with
 * Glide and sets the title and subtitle. It then installs a root click listener that hands the
 * story's id and play type to StoryBannerListener. DIFF_CALLBACK matches covers by id and compares
 * them with equals.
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
import com.evnetra.welnezo.model.types.PlayType
import app.ui.binding.CoverSubtitleBinding
import event.HolderEvent

class HomeStoryBannerPagerHolder(view: View, holderEvent: HolderEvent) :
    AutoBindViewHolder(view, holderEvent) {

    private val binding = CoverSubtitleBinding.bind(view)

    override fun bind(data: Any) {
        // Throws ClassCastException for any other cover type, so the adapter must route only story
        // covers to this holder.
        val item = data as BannerCover.StoryCover
        GlideRequestUtils.applyDefaultOptions(
            Glide.with(binding.coverImage)
                .load(item.imageUrl)
                .placeholder(R.drawable.ic_placeholder_square)
        )
            .into(binding.coverImage)
        binding.titleText.text = item.title
        binding.subtitleText.text = item.content
        // Replaced on each bind, so a recycled holder forwards the ids of the cover it currently
        // shows.
        binding.rootLayout.setOnClickListener {
            (holderEvent as StoryBannerListener).onStoryBannerClick(
                item.id,
                item.storyId,
                item.playType,
                item.type,
                item.title
            )
        }
        (holderEvent as StoryBannerListener).onBannerClick(item.id, item.type)
    }

    interface StoryBannerListener : HolderEvent {
        /**
         * bnId receives the banner id and plId the cover's storyId, while bannerType and bnName
         * receive the banner type and title.
         */
        fun onStoryBannerClick(
            bnId: Int,
            plId: Int,
            type: PlayType,
            bannerType: BannerType,
            bnName: String
        )

        fun onBannerClick(bnId: Int, type: BannerType)
    }

    class StoryCoverDiffCallback : DiffUtil.ItemCallback<BannerCover.StoryCover>() {
        override fun areItemsTheSame(
            oldItem: BannerCover.StoryCover,
            newItem: BannerCover.StoryCover
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: BannerCover.StoryCover,
            newItem: BannerCover.StoryCover
        ): Boolean {
            // When the ids match but this returns false, DiffUtil rebinds the item so that a new
            // text or image URL is shown.
            return oldItem == newItem
        }
    }

    companion object {
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> HomeStoryBannerPagerHolder =
            { parent, holderEvent, _ ->
                HomeStoryBannerPagerHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.home_banner_pager_item, parent, false),
                    holderEvent
                )
            }

        val DIFF_CALLBACK = StoryCoverDiffCallback()
    }
}
