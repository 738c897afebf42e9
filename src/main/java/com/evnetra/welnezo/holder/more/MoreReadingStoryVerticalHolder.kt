/*
 * Binds one reading-story cell in a vertical grid. bind casts the item to
 * HomeItem.ReadingStoryCover and renders it through the storyCover view with its reading id, the
 * TripleRow cover size and two tap lambdas, then reports the cell through
 * VerticalReadingStoryListener. holderEvent must implement that listener, since every call casts
 * to it. This holder has no divider, and its play tap forwards the id given by the cover view.
 */
package com.evnetra.welnezo.holder.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.CoverSizeType
import com.evnetra.welnezo.model.home.HomeItem
import com.evnetra.welnezo.model.types.PlayType
import event.HolderEvent
import app.ui.binding.DefaultStoryCoverBinding

class MoreReadingStoryVerticalHolder(view: View, holderEvent: HolderEvent) :
    AutoBindViewHolder(view, holderEvent) {
    /**
     * Bound once per holder, so all later binds reuse the same view references.
     */
    private val binding = DefaultStoryCoverBinding.bind(view)

    /**
     * Accepts only HomeItem.ReadingStoryCover. onStoryClick runs on every bind, not on a tap, so
     * it fires again each time this cell is rebound.
     */
    override fun bind(item: Any) {
        val readingCover = item as HomeItem.ReadingStoryCover
        val storyCover = readingCover.storyCover
        // coverSize is the same TripleRow value for every cell, whatever the item.
        binding.storyCover.renderStory(
            story = storyCover,
            readingId = readingCover.readingId,
            coverSize = CoverSizeType.TripleRow,
            onClickMore = {
                (holderEvent as VerticalReadingStoryListener).onStoryDetailClick(
                    storyCover.title,
                    readingCover.readingId,
                    storyCover.storyId,
                    storyCover.playType,
                    readingCover.analyticsSectionParam,
                    bindingAdapterPosition,
                    storyCover.labelGaParam,
                )
            },
            onClick = {
                (holderEvent as VerticalReadingStoryListener).onPlayClick(
                    it,
                    bindingAdapterPosition,
                    storyCover.playType,
                    readingCover.analyticsSectionParam,
                    storyCover.labelGaParam,
                )
            },
        )
        (holderEvent as VerticalReadingStoryListener).onStoryClick(
            storyCover.storyId,
            bindingAdapterPosition,
            storyCover.playType,
            readingCover.analyticsSectionParam,
            storyCover.title,
            storyCover.labelGaParam,
            storyCover.statusGaParam,
        )
    }

    /**
     * Has the same callbacks and parameter order as the horizontal listener but is a separate
     * type, so an event object that serves both layouts must implement both interfaces.
     */
    interface VerticalReadingStoryListener : HolderEvent {
        fun onStoryClick(
            storyId: Int,
            index: Int,
            streamType: PlayType,
            analyticsSectionParam: String,
            titleGaParam: String,
            labelGaParam: String,
            statusGaParam: String,
        )

        fun onPlayClick(
            storyId: Int,
            index: Int,
            streamType: PlayType,
            analyticsSectionParam: String,
            labelGaParam: String,
        )

        fun onStoryDetailClick(
            title: String,
            readingId: Int,
            storyId: Int,
            streamType: PlayType,
            analyticsSectionParam: String,
            index: Int,
            labelGaParam: String,
        )
    }

    class VerticalReadingStoryDiffCallback : DiffUtil.ItemCallback<HomeItem.ReadingStoryCover>() {
        override fun areItemsTheSame(
            oldItem: HomeItem.ReadingStoryCover,
            newItem: HomeItem.ReadingStoryCover
        ): Boolean {
            // Cells match by story id. A change in any other field, as judged by equals below,
            // causes a rebind and so another onStoryClick.
            return oldItem.storyCover.storyId == newItem.storyCover.storyId
        }

        override fun areContentsTheSame(
            oldItem: HomeItem.ReadingStoryCover,
            newItem: HomeItem.ReadingStoryCover
        ): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        val DIFF_CALLBACK = VerticalReadingStoryDiffCallback()
        /**
         * Inflates story_cover_vertical_grid_item with attachToRoot false and ignores the pool
         * argument.
         */
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> MoreReadingStoryVerticalHolder =
            { parent, holderEvent, _ ->
                MoreReadingStoryVerticalHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.story_cover_vertical_grid_item, parent, false),
                    holderEvent,
                )
            }
    }
}
