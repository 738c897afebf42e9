/*
 * Renders one row of a ranking section: cover, rank number, rank change, icon, title with an
 * optional tag, subtitle and divider. CREATOR builds the holder. bind casts data to Ranking, fills
 * the views through the RankItemBinding extension and calls Listener.onCoverClick. The root view's
 * click listener sends the same seven values again on each tap. Every listener call casts
 * holderEvent to Listener. DIFF_CALLBACK keys identity on story id, rank, amount change and icon,
 * and content on full equality.
 */
package com.evnetra.welnezo.holder.home.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evnetra.app.core.views.common.applyDefaultOptions
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.home.HomeSectionItem2.Ranking
import com.evnetra.welnezo.model.types.PlayType

import app.ui.binding.RankItemBinding

import event.HolderEvent

import kotlin.math.abs

import ui.base.dpToPx

class HomeListRankingStoryHolder(
    view: View,
    holderEvent: HolderEvent
) : AutoBindViewHolder(view, holderEvent) {

    private val binding = RankItemBinding.bind(view)

    override fun bind(data: Any) {
        // The cast inside this call smart-casts data to Ranking for the rest of bind.
        binding.bind(data as Ranking)

        (holderEvent as Listener).onCoverClick(
            data.rankingStory.storyId,

            data.index,

            data.rankingStory.playType,

            data.sectionGAParam,

            data.rankingStory.title,

            data.rankingStory.labelGAParam,

            data.rankingStory.statusGaParam
        )
    }

    /**
     * Each view is filled from item.rankingStory. The text colour and the tag icon are set only
     * when their values are non-null; when null, they keep whatever the recycled view last showed.
     */
    private fun RankItemBinding.bind(item: Ranking) {
        val rootView = root
        val rankingStory = item.rankingStory
        val context = rootView.context

        // The Glide request is tied to the image view, so loading into it again on rebind replaces
        // the earlier request for that view.
        Glide.with(storyImage)
            .load(rankingStory.coverImageUrl)
            .applyDefaultOptions()
            .into(storyImage)

        rankNumberText.text = rankingStory.rank.toString()
        textRankDesc.apply {
            visibility = if (rankingStory.showAmountChange) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The sign is dropped, so an amountChange of -3 shows as 3. Only the colour set below
            // can tell a rise from a fall.
            text = abs(rankingStory.amountChange).toString()
            rankingStory.changeColor?.let { setTextColor(context.getColor(it)) }
        }

        rankImage.setImageResource(rankingStory.icon)
        titleText.text = rankingStory.title

        imgTitleTag.apply {
            // Setting isVisible to false sets the view to GONE, so a hidden tag takes no space
            // next to the title.
            isVisible = rankingStory.showTitleTag
            rankingStory.titleTagIcon?.let { setImageResource(it) }
        }
        rankDescText.text = rankingStory.buildSubtitle(context)
        // Only rows flagged isNotFirst show the divider.
        viewDivider.isVisible = rankingStory.isNotFirst

        // The last item of the section gets extra bottom padding
        val padding = context.dpToPx(16f)
        // For example, if dpToPx returns 48 for 16dp, both sides get 48 and a last row gets 24 at
        // the bottom. Other rows get 0, which also clears any padding left on a recycled view.
        rootView.setPadding(padding, 0, padding, if (item.isLast) padding / 2 else 0)

        // The listener captures item and rankingStory from this bind, so a recycled row always
        // reports its latest data.
        rootView.setOnClickListener {
            (holderEvent as Listener).onCoverClick(
                rankingStory.storyId,

                item.index,

                rankingStory.playType,

                item.sectionGAParam,

                rankingStory.title,

                rankingStory.labelGAParam,

                rankingStory.statusGaParam
            )
        }
    }

    interface Listener : HolderEvent {
        fun onCoverClick(
            id: Int,

            rankNumber: Int,

            playType: PlayType,

            sectionGAParam: String,

            storyTitle: String,

            labelGaParam: String,

            statusGaParam: String
        )

        fun onCoverEpisodeClick(
            id: Int,

            playType: PlayType,

            storyTitle: String,

            episodeOrder: Int?,

            statusGAParam: String
        )
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<Ranking>() {
        override fun areContentsTheSame(oldItem: Ranking, newItem: Ranking): Boolean {
            return oldItem == newItem
        }

        /**
         * All four fields must match. If one differs, for example a story moving from rank 2 to
         * rank 1, DiffUtil treats it as a new item and does a removal plus an insertion, not a
         * content change.
         */
        override fun areItemsTheSame(oldItem: Ranking, newItem: Ranking): Boolean {
            val oldStory = oldItem.rankingStory
            val newStory = newItem.rankingStory
            return oldStory.storyId == newStory.storyId &&
                oldStory.rank == newStory.rank &&
                oldStory.amountChange == newStory.amountChange &&
                oldStory.icon == newStory.icon
        }
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback()
        /**
         * The pool argument is ignored; the layout is inflated with attachToRoot false, so
         * RecyclerView attaches the row.
         */
        val CREATOR = { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
            HomeListRankingStoryHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.home_list_ranking_story_item, parent, false),
                holderEvent
            )
        }
    }
}
