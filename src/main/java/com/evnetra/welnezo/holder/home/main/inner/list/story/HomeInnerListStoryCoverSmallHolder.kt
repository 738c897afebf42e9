/*
 * Shows one small story cover in a home list row and forwards its taps to a SmallStoryListener. It
 * follows the same flow as the big holder, but it binds with the small cover binding and renders
 * at CoverSizeType.Small. bind casts the item to SmallStoryCover, gives the cover an episode
 * callback and calls onStoryClick with the story's data on every bind. DIFF_CALLBACK matches rows
 * by story id and compares their contents with equals.
 */
package com.evnetra.welnezo.holder.home.main.inner.list.story

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StoryCoverSmallBinding
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.CoverSizeType
import com.evnetra.welnezo.model.home.StoryCoverItem
import com.evnetra.welnezo.model.types.PlayType
import event.HolderEvent

class HomeInnerListStoryCoverSmallHolder(view: View, holderEvent: HolderEvent) :
        AutoBindViewHolder(view, holderEvent) {

    /**
     * The HolderEvent handed to this holder must implement this interface, since both calls in
     * bind cast to it.
     */
    interface SmallStoryListener : HolderEvent {
        fun onEpisodeClick(
                episodeId: Int,
                position: Int,
                playType: PlayType,
                analyticsSectionParam: String,
                labelGaParam: String
        )

        fun onStoryClick(
                storyId: Int,
                position: Int,
                playType: PlayType,
                analyticsSectionParam: String,
                title: String,
                labelGaParam: String,
                statusGaParam: String
        )
    }

    /**
     * Bound from the small cover layout that CREATOR inflates, the same layout the reading holder
     * uses.
     */
    private val binding = StoryCoverSmallBinding.bind(view)

    override fun bind(item: Any) {
        // Any other item type throws ClassCastException here, so the adapter must route only
        // SmallStoryCover items to this holder.
        val data = item as StoryCoverItem.SmallStoryCover
        val story = data.storyCover
        // The callback forwards the Int it receives as the episode id and computes the 1-based
        // position when it runs; for example, bindingAdapterPosition 4 becomes 5.
        binding.storyCover.renderCover(story, CoverSizeType.Small) {
            (holderEvent as SmallStoryListener).onEpisodeClick(
                    it,
                    bindingAdapterPosition + 1,
                    story.playType,
                    data.analyticsSectionParam,
                    story.labelGaParam
            )
        }
        (holderEvent as SmallStoryListener).onStoryClick(
                storyId = story.storyId,
                position = bindingAdapterPosition + 1,
                playType = story.playType,
                analyticsSectionParam = data.analyticsSectionParam,
                title = story.title,
                labelGaParam = story.labelGaParam,
                statusGaParam = story.statusGaParam
        )
    }

    companion object {
        private class SmallItemDiffCallback :
                DiffUtil.ItemCallback<StoryCoverItem.SmallStoryCover>() {
            /**
             * Two rows are the same item whenever their storyId matches, whatever else differs.
             */
            override fun areItemsTheSame(
                    oldItem: StoryCoverItem.SmallStoryCover,
                    newItem: StoryCoverItem.SmallStoryCover
            ): Boolean =
                    oldItem.storyCover.storyId == newItem.storyCover.storyId

            /**
             * Relies on the item's equals; when it returns false for a row with the same storyId,
             * the adapter rebinds that row.
             */
            override fun areContentsTheSame(
                    oldItem: StoryCoverItem.SmallStoryCover,
                    newItem: StoryCoverItem.SmallStoryCover
            ): Boolean = oldItem == newItem
        }

        @JvmField
        val DIFF_CALLBACK: DiffUtil.ItemCallback<StoryCoverItem.SmallStoryCover> =
                SmallItemDiffCallback()

        /**
         * Ignores the view pool and inflates without attaching, so RecyclerView can add the view
         * itself.
         */
        @JvmField
        val CREATOR:
                (
                        ViewGroup,
                        HolderEvent,
                        RecyclerView.RecycledViewPool
                ) -> HomeInnerListStoryCoverSmallHolder =
                { parent, holderEvent, _ ->
                    HomeInnerListStoryCoverSmallHolder(
                            LayoutInflater.from(parent.context).inflate(
                                    R.layout.story_cover_vertical_small_item,
                                    parent,
                                    false
                            ),
                            holderEvent
                    )
                }
    }
}
