/*
 * Binds a HomeItem.StoryCover into a vertical story cover drawn at the TripleRow size, and passes
 * its callbacks to the StoryListener the holder was built with. CREATOR inflates
 * story_cover_vertical_grid_item and ignores the view pool. DIFF_CALLBACK matches items by story
 * id and compares their contents with ==. The holderEvent given at creation must implement
 * StoryListener, because bind casts it.
 */
package com.evnetra.welnezo.holder.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.CoverSizeType
import com.evnetra.welnezo.model.home.HomeItem
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.common.cover.vertical.StoryCoverComposeVerticalView
import app.ui.binding.DefaultStoryCoverBinding
import event.HolderEvent

class MoreStoryVerticalHolder(
    view: View,
    holderEvent: HolderEvent
) : AutoBindViewHolder(view, holderEvent) {

    val binding = DefaultStoryCoverBinding.bind(view)

    /**
     * Each bind ends with a direct call to onStoryClick. The listener therefore hears it once per
     * bind, rebinds of recycled holders included, whether or not anything is tapped.
     */
    override fun bind(data: Any) {
        // This cast throws ClassCastException if any type other than HomeItem.StoryCover is
        // bound to this holder.
        data as HomeItem.StoryCover
        // The cover view runs this lambda and its argument is forwarded as the story id.
        // bindingAdapterPosition is read when the lambda runs, not when bind ran.
        binding.defaultStoryView.renderStory(data.storyCover, coverSize = CoverSizeType.TripleRow) {
            (holderEvent as StoryListener).onPlayClick(
                it,
                bindingAdapterPosition,
                data.storyCover.playType,
                data.analyticsSectionParam,
                data.storyCover.labelGaParam
            )
        }
        (holderEvent as StoryListener).onStoryClick(
            data.storyCover.storyId,
            bindingAdapterPosition,
            data.storyCover.playType,
            data.analyticsSectionParam,
            data.storyCover.title,
            data.storyCover.labelGaParam,
            data.storyCover.statusGaParam
        )
    }

    interface StoryListener : HolderEvent {
        fun onStoryClick(storyId: Int, position: Int, playType: PlayType, section: String, title: String, label: String, status: String)
        fun onPlayClick(storyId: Int, position: Int, playType: PlayType, section: String, playerStatusGa: String)
    }

    companion object {
        @JvmField
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> MoreStoryVerticalHolder = { parent, holderEvent, _ ->
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.story_cover_vertical_grid_item, parent, false)
            MoreStoryVerticalHolder(view, holderEvent)
        }
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HomeItem.StoryCover>() {
            override fun areContentsTheSame(oldItem: HomeItem.StoryCover, newItem: HomeItem.StoryCover): Boolean {
                return oldItem == newItem
            }

            // Items with the same storyId count as one story, so a changed title on the same id
            // becomes a content update rather than a remove and insert.
            override fun areItemsTheSame(oldItem: HomeItem.StoryCover, newItem: HomeItem.StoryCover): Boolean {
                return oldItem.storyCover.storyId == newItem.storyCover.storyId
            }
        }
    }
}
