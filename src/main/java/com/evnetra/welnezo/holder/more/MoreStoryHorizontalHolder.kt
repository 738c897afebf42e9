/*
 * Shows one story cover as a horizontal row in the story list. CREATOR inflates the row layout,
 * DIFF_CALLBACK compares HomeItem.StoryCover entries, and bind passes the cover to
 * StoryItemHorizontalView and sets the top divider. Play taps go to the holder's event object,
 * which must implement StoryEvents. Each tap carries the story id, adapter position, play type and
 * analytics parameters taken from the item.
 */
package com.evnetra.welnezo.holder.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.home.HomeItem
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.common.cover.StoryItemHorizontalView
import app.ui.binding.StoryItemHorizontalBinding
import event.HolderEvent

class MoreStoryHorizontalHolder(view: View, holderEvent: HolderEvent) : AutoBindViewHolder(view, holderEvent) {

    interface StoryEvents : HolderEvent {
        fun onStoryClick(storyId: Int, position: Int, playType: PlayType, analyticsSectionParam: String, title: String, labelGaType: String, statusGaParam: String)
        fun onPlayClick(storyId: Int, position: Int, playType: PlayType, analyticsSectionParam: String, labelGaParam: String)
    }

    /**
     * Items match by storyId and contents by full equality, so the same story with a changed field
     * is updated in place rather than removed and reinserted. For example, storyId 7 with a new
     * title is rebound at its position. Both sides must be HomeItem.StoryCover.
     */
    class StoryItemDiffCallback : DiffUtil.ItemCallback<HomeItem>() {
        override fun areContentsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean {
            oldItem as HomeItem.StoryCover
            newItem as HomeItem.StoryCover
            return (oldItem == newItem)
        }

        override fun areItemsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean {
            oldItem as HomeItem.StoryCover
            newItem as HomeItem.StoryCover
            return (oldItem.storyCover.storyId == newItem.storyCover.storyId)
        }
    }

    companion object {
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> MoreStoryHorizontalHolder = { parent, holderEvent, _ ->
            val root = LayoutInflater.from(parent.context).inflate(R.layout.story_cover_horizontal_item, parent, false)
            MoreStoryHorizontalHolder(root, holderEvent)
        }

        val DIFF_CALLBACK = StoryItemDiffCallback()
    }

    private val binding = StoryItemHorizontalBinding.bind(view)

    override fun bind(item: Any) {
        val holderItem = item as HomeItem.StoryCover

        val cover = holderItem.storyCover

        // bindingAdapterPosition is read when the play callback runs, not at bind time, so it
        // gives the row's position at the moment of the tap.
        binding.storyItemHorizontalView.bind(cover) {
            (holderEvent as StoryEvents).onPlayClick(cover.storyId, bindingAdapterPosition,
                cover.playType, holderItem.analyticsSectionParam, holderItem.storyCover.labelGaParam)
        }

        // Set on every bind because a recycled row keeps the previous item's visibility; GONE also
        // removes the space the divider takes.
        binding.viewTopDivider.visibility = if (holderItem.showTopDivider) View.VISIBLE else View.GONE

        (holderEvent as StoryEvents).onStoryClick(cover.storyId, bindingAdapterPosition,
            cover.playType, holderItem.analyticsSectionParam, cover.title, cover.labelGaParam, cover.statusGaParam)
    }
}
