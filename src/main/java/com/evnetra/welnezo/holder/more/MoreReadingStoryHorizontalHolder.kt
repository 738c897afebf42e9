/*
 * Binds one reading-story row in a horizontal list. bind casts the item to
 * HomeItem.ReadingStoryCover, hands its story cover and two tap lambdas to
 * storyItemHorizontalView, sets the top divider, and then reports the row to the holder event. The
 * holder event must implement ReadingStoryListener, because every call casts holderEvent to it,
 * and any other event type throws ClassCastException at bind or tap time. CREATOR inflates
 * story_cover_horizontal_item for a new holder, and DIFF_CALLBACK matches rows by story id.
 */
package com.evnetra.welnezo.holder.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.home.HomeItem
import com.evnetra.welnezo.model.types.PlayType
import event.HolderEvent
import app.ui.binding.StoryItemHorizontalBinding

class MoreReadingStoryHorizontalHolder(view: View, holderEvent: HolderEvent) :
    AutoBindViewHolder(view, holderEvent) {
    /**
     * Bound once per holder from the inflated view, so a recycled row reuses the same view
     * references on every rebind.
     */
    private val binding = StoryItemHorizontalBinding.bind(view)

    /**
     * Accepts only HomeItem.ReadingStoryCover. onStoryClick runs on every bind, not on a tap, so
     * it fires again each time this row is rebound. The tap lambdas read bindingAdapterPosition
     * when tapped, so they report the row's current position.
     */
    override fun bind(item: Any) {
        val readingCover = item as HomeItem.ReadingStoryCover
        val storyCover = readingCover.storyCover
        // position is read once, here at bind time, so the view keeps this value until the next
        // bind even if the row moves.
        binding.storyItemHorizontalView.bind(
            data = storyCover,
            position = bindingAdapterPosition,
            onClickMore = {
                (holderEvent as ReadingStoryListener).onStoryDetailClick(
                    storyCover.title,
                    readingCover.readingId,
                    storyCover.storyId,
                    storyCover.playType,
                    readingCover.analyticsSectionParam,
                    bindingAdapterPosition,
                    storyCover.labelGaParam,
                )
            },
            itemClick = {
                (holderEvent as ReadingStoryListener).onPlayClick(
                    storyCover.storyId,
                    bindingAdapterPosition,
                    storyCover.playType,
                    readingCover.analyticsSectionParam,
                    storyCover.labelGaParam,
                )
            },
        )

        // Set on every bind, not only when true, so a recycled row that showed the divider for an
        // earlier item hides it when showTopDivider is false.
        binding.viewTopDivider.isVisible = readingCover.showTopDivider

        (holderEvent as ReadingStoryListener).onStoryClick(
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
     * Receives this row's events. index is always the bindingAdapterPosition read when the call is
     * made, and only onStoryDetailClick also gets readingId.
     */
    interface ReadingStoryListener : HolderEvent {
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

    class ReadingStoryDiffCallback : DiffUtil.ItemCallback<HomeItem.ReadingStoryCover>() {
        override fun areItemsTheSame(
            oldItem: HomeItem.ReadingStoryCover,
            newItem: HomeItem.ReadingStoryCover
        ): Boolean {
            // Identity is the story id alone, so two covers with the same storyId but different
            // readingIds count as the same row and are only content-compared.
            return oldItem.storyCover.storyId == newItem.storyCover.storyId
        }

        override fun areContentsTheSame(
            oldItem: HomeItem.ReadingStoryCover,
            newItem: HomeItem.ReadingStoryCover
        ): Boolean {
            // Uses ReadingStoryCover's equals. When this is false for the same story, DiffUtil
            // rebinds the row, which runs bind again and fires onStoryClick once more.
            return oldItem == newItem
        }
    }

    companion object {
        val DIFF_CALLBACK = ReadingStoryDiffCallback()
        /**
         * The RecycledViewPool argument is ignored, and attachToRoot false leaves it to
         * RecyclerView to add the view.
         */
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> MoreReadingStoryHorizontalHolder =
            { parent, holderEvent, _ ->
                MoreReadingStoryHorizontalHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.story_cover_horizontal_item, parent, false),
                    holderEvent,
                )
            }
    }
}
