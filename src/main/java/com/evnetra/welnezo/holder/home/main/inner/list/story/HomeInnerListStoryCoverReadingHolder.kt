/*
 * Shows a story the user is reading as a small cover in a home list row and forwards its taps to a
 * ReadingStoryListener. CREATOR inflates the small cover layout, and the binding is taken from
 * that view at construction. bind casts each item to ReadingStoryCover and passes the whole
 * reading story to the cover along with two callbacks, one for an episode and one for the episode
 * detail. Each time it binds, it then calls onStoryClick with the story's data. DIFF_CALLBACK
 * matches rows by the story id nested inside the reading story.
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

class HomeInnerListStoryCoverReadingHolder(view: View, holderEvent: HolderEvent) :
        AutoBindViewHolder(view, holderEvent) {

    /**
     * bind casts holderEvent to this interface, so the HolderEvent given to CREATOR must implement
     * it, or the first bind throws ClassCastException.
     */
    interface ReadingStoryListener : HolderEvent {
        fun onEpisodeClick(
                episodeId: Int,
                position: Int,
                playType: PlayType,
                analyticsSectionParam: String,
                labelGaParam: String
        )
        /**
         * position is nullable here, though this holder always passes a number.
         */
        fun onEpisodeDetailClick(
                storyId: Int,
                title: String,
                playType: PlayType,
                readingId: Int,
                analyticsSectionParam: String,
                position: Int?,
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
     * Bound from the view passed to the constructor, which CREATOR inflates from the same small
     * cover layout that the small holder uses.
     */
    private val binding = StoryCoverSmallBinding.bind(view)

    override fun bind(item: Any) {
        // story is the cover nested in the reading story. Both callbacks take their ids, titles
        // and labels from it, while readingId comes from the reading story itself.
        val data = item as StoryCoverItem.ReadingStoryCover
        val story = data.readingStory.storyCover
        // The episode lambda forwards the Int it receives as the episode id. Both lambdas read
        // bindingAdapterPosition when they run and add 1, so row index 0 reports 1.
        binding.storyCover.renderStoryData(data.readingStory, {
            (holderEvent as ReadingStoryListener).onEpisodeClick(
                    it,
                    bindingAdapterPosition + 1,
                    story.playType,
                    data.analyticsSectionParam,
                    story.labelGaParam
            )
        }, CoverSizeType.Small, {
            (holderEvent as ReadingStoryListener).onEpisodeDetailClick(
                    storyId = story.storyId,
                    title = story.title,
                    playType = story.playType,
                    readingId = data.readingStory.readingId,
                    analyticsSectionParam = data.analyticsSectionParam,
                    position = bindingAdapterPosition + 1,
                    labelGaParam = story.labelGaParam
            )
        })
        (holderEvent as ReadingStoryListener).onStoryClick(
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
        private class ReadingItemDiffCallback :
                DiffUtil.ItemCallback<StoryCoverItem.ReadingStoryCover>() {
            /**
             * Identity uses the story id, not readingId, so two reading entries for the same story
             * are treated as the same row.
             */
            override fun areItemsTheSame(
                    oldItem: StoryCoverItem.ReadingStoryCover,
                    newItem: StoryCoverItem.ReadingStoryCover
            ): Boolean =
                    oldItem.readingStory.storyCover.storyId ==
                            newItem.readingStory.storyCover.storyId

            /**
             * Relies on the item's equals; a false result for a row with the same story id makes
             * the adapter rebind it.
             */
            override fun areContentsTheSame(
                    oldItem: StoryCoverItem.ReadingStoryCover,
                    newItem: StoryCoverItem.ReadingStoryCover
            ): Boolean = oldItem == newItem
        }

        @JvmField
        val DIFF_CALLBACK: DiffUtil.ItemCallback<StoryCoverItem.ReadingStoryCover> =
                ReadingItemDiffCallback()

        /**
         * The RecycledViewPool argument is unused, and the view is inflated without attaching so
         * RecyclerView can add it.
         */
        @JvmField
        val CREATOR:
                (
                        ViewGroup,
                        HolderEvent,
                        RecyclerView.RecycledViewPool
                ) -> HomeInnerListStoryCoverReadingHolder =
                { parent, holderEvent, _ ->
                    HomeInnerListStoryCoverReadingHolder(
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
