/*
 * Shows one story cover in a vertical grid of a genre tab and passes cover interactions to the
 * screen that owns the list. CREATOR inflates the item layout and builds the holder. The adapter
 * then calls bind with a HomeSectionItem.StoryCover, and bind hands the story to the cover view
 * and wires the cover view's episode callback to the Listener. DIFF_CALLBACK tells DiffUtil how to
 * match and compare StoryCover items between list updates.
 */
package com.evnetra.welnezo.holder.home.genre

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.CoverSizeType
import com.evnetra.welnezo.model.home.HomeSectionItem
import com.evnetra.welnezo.model.types.PlayType

import app.ui.binding.DefaultStoryCoverBinding

import event.HolderEvent

/**
 * The holderEvent passed in must also implement Listener, since bind casts it to Listener and any
 * other type fails with ClassCastException.
 */
class DefaultTabStoryCoverHolder(view: View, holderEvent: HolderEvent) :
    AutoBindViewHolder(view, holderEvent) {

    /**
     * Bound once per holder and reused for every item this holder shows after it is recycled.
     */
    private val binding = DefaultStoryCoverBinding.bind(view)

    override fun bind(item: Any) {
        with(item as HomeSectionItem.StoryCover) {
            with(binding.storyCover) {
                // TripleRow sets the cover size. The lambda's argument is passed on as the episode
                // id, and absoluteAdapterPosition is read each time the lambda runs rather than
                // captured when bind runs.
                renderCover(story, CoverSizeType.TripleRow) {
                    (holderEvent as Listener).onCoverEpisodeClick(
                        it,
                        story.playType,
                        sectionGAParam,
                        absoluteAdapterPosition,
                        story.labelGaParam
                    )
                }
            }
            (holderEvent as Listener).onCoverClick(
                story.storyId,
                absoluteAdapterPosition,
                story.playType,
                sectionGAParam,
                story.title,
                story.labelGaParam,
                story.statusGaParam
            )
        }
    }

    interface Listener : HolderEvent {
        fun onCoverEpisodeClick(
            episodeId: Int,
            playType: PlayType,
            gaParam: String,
            position: Int?,
            labelParam: String
        )

        fun onCoverClick(
            id: Int,
            position: Int,
            playType: PlayType,
            gaParam: String,
            title: String,
            labelParam: String,
            statusParam: String
        )
    }

    /**
     * areContentsTheSame compares whole sections, areItemsTheSame only the story id. A section whose story keeps its id but
     * changes other fields matches under areItemsTheSame and fails under areContentsTheSame.
     */
    class DiffCallback : DiffUtil.ItemCallback<HomeSectionItem.StoryCover>() {
        override fun areContentsTheSame(
            oldItem: HomeSectionItem.StoryCover,
            newItem: HomeSectionItem.StoryCover
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: HomeSectionItem.StoryCover,
            newItem: HomeSectionItem.StoryCover
        ): Boolean {
            // Because only storyId is matched, an old story with id 7 and a new one with id 7 and
            // a new title count as one item. DiffUtil then dispatches a change at that position
            // instead of a remove and an insert.
            return oldItem.story.storyId == newItem.story.storyId
        }

    }

    companion object {

        val DIFF_CALLBACK = DiffCallback()

        /**
         * The third argument, the shared view pool, is ignored. Inflating with attachToRoot false
         * uses parent only for layout params and leaves attaching the view to the RecyclerView.
         */
        val CREATOR: (parent: ViewGroup, holderEvent: HolderEvent, viewPool: RecyclerView.RecycledViewPool) -> DefaultTabStoryCoverHolder =
            { parent, holderEvent, _ ->
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.story_cover_vertical_grid_item,
                    parent,
                    false
                )

                DefaultTabStoryCoverHolder(view, holderEvent)
            }
    }
}
