/*
 * Binds one home-list row of up to three story covers to the three cover views of a
 * StoryCoverTripleBinding. bind casts the item to HomeSectionItem2.TripleStoriesRow and gives the
 * row's first cover a 1-based running index. For each cover present, it calls renderCover with an
 * episode callback that reports the episode index, play type, section and cover index to the
 * Listener, then calls the Listener's onCoverClick straight away during bind. Every callback casts
 * the constructor's holderEvent to Listener, so it must implement that interface. The companion
 * object supplies the DiffUtil callback and a factory that inflates the row layout.
 */
package com.evnetra.welnezo.holder.home.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.model.CoverSizeType
import com.evnetra.welnezo.model.home.HomeSectionItem2
import com.evnetra.welnezo.model.types.PlayType
import app.ui.binding.StoryCoverTripleBinding
import event.HolderEvent

class HomeListTripleRowHolder(
    view: View,
    holderEvent: HolderEvent,
) : AutoBindViewHolder(view, holderEvent) {

    /**
     * Callbacks the row reports to. A holderEvent that does not implement this interface makes the
     * first cast in bind throw ClassCastException.
     */
    interface Listener : HolderEvent {
        fun onCoverClick(
            storyId: Int,
            index: Int,
            playType: PlayType,
            sectionGAParam: String,
            title: String,
            labelGaParam: String,
            statusGaParam: String,
        )

        fun onCoverEpisodeClick(
            episodeIndex: Int,
            playType: PlayType,
            sectionGAParam: String,
            index: Int?,
            labelGaParam: String,
        )
    }

    /**
     * Any item other than TripleStoriesRow throws ClassCastException. An empty triple returns
     * without touching any view, so the views keep whatever an earlier bind put there.
     */
    override fun bind(item: Any) {
        (item as HomeSectionItem2.TripleStoriesRow).run {
            val triple = triple
            if (triple.isNotEmpty()) {
                // Covers get 1-based positions across the whole list. rowIndex 0 gives 1, 2 and 3,
                // and rowIndex 2 gives 7, 8 and 9, as startIndex, startIndex + 1 and startIndex +
                // 2 by slot.
                val firstCover = triple.firstOrNull()
                // Item's Index
                val startIndex = rowIndex * 3 + 1
                // Cover view 1
                firstCover?.let {
                    // The trailing lambda is the episode callback. It captures this cover and
                    // startIndex, so the reported index matches this slot. The first view's
                    // visibility is not set here.
                    binding.defaultStoryView1.renderCover(
                        it, CoverSizeType.TripleRow
                    ) { episodeIndex: Int ->
                        (holderEvent as Listener).onCoverEpisodeClick(
                            episodeIndex,
                            it.playType,
                            sectionGAParam,
                            startIndex,
                            it.labelGaParam,
                        )
                    }
                    (holderEvent as Listener).onCoverClick(
                        triple.first().storyId,
                        startIndex,
                        it.playType,
                        sectionGAParam,
                        triple.first().title,
                        it.labelGaParam,
                        it.statusGaParam
                    )
                }

                // Cover view 2
                triple.getOrNull(1)?.let {
                    binding.defaultStoryView2.renderCover(
                        it,
                        CoverSizeType.TripleRow
                    ) { episodeIndex: Int ->
                        (holderEvent as Listener).onCoverEpisodeClick(
                            episodeIndex,
                            it.playType,
                            sectionGAParam,
                            startIndex + 1,
                            it.labelGaParam,
                        )
                    }
                    // Set back to VISIBLE on every bind because a recycled holder may have hidden
                    // this view for a shorter row.
                    binding.defaultStoryView2.visibility = View.VISIBLE
                    (holderEvent as Listener).onCoverClick(
                        it.storyId,
                        startIndex + 1,
                        it.playType,
                        sectionGAParam,
                        it.title,
                        it.labelGaParam,
                        it.statusGaParam
                    )
                } ?: run {
                    // INVISIBLE rather than GONE keeps the view's space in the layout while
                    // showing nothing.
                    binding.defaultStoryView2.visibility = View.INVISIBLE
                }
                // Cover view 3
                triple.getOrNull(2)?.let {
                    binding.defaultStoryView3.renderCover(
                        it,
                        CoverSizeType.TripleRow
                    ) { episodeIndex: Int ->
                        (holderEvent as Listener).onCoverEpisodeClick(
                            episodeIndex,
                            it.playType,
                            sectionGAParam,
                            startIndex + 2,
                            it.labelGaParam,
                        )
                    }
                    binding.defaultStoryView3.visibility = View.VISIBLE
                    (holderEvent as Listener).onCoverClick(
                        it.storyId,
                        startIndex + 2,
                        it.playType,
                        sectionGAParam,
                        it.title,
                        it.labelGaParam,
                        it.statusGaParam
                    )
                } ?: run {
                    // Same rule as the second slot: a row with fewer than three covers hides this
                    // view but keeps its space.
                    binding.defaultStoryView3.visibility = View.INVISIBLE
                }
            }
        }
    }

    private val binding = StoryCoverTripleBinding.bind(view)

    /**
     * Both checks use equals on the whole row, so DiffUtil treats any changed row as a different
     * item and replaces it instead of rebinding it in place.
     */
    class DiffCallback : DiffUtil.ItemCallback<HomeSectionItem2.TripleStoriesRow>() {

        override fun areItemsTheSame(
            oldItem: HomeSectionItem2.TripleStoriesRow,
            newItem: HomeSectionItem2.TripleStoriesRow,
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: HomeSectionItem2.TripleStoriesRow,
            newItem: HomeSectionItem2.TripleStoriesRow,
        ): Boolean {
            return oldItem == newItem
        }

    }

    companion object {
        val DIFF_CALLBACK = DiffCallback()

        /**
         * Factory taking the parent, the listener and a RecycledViewPool that it ignores.
         * Inflating with attachToRoot false lets RecyclerView attach the view itself.
         */
        val CREATOR =
            { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
                HomeListTripleRowHolder(
                    LayoutInflater.from(parent.context).inflate(
                        com.evnetra.welnezo.R.layout.home_list_triple_row_item,
                        parent,
                        false
                    ), holderEvent
                )
            }
    }
}
