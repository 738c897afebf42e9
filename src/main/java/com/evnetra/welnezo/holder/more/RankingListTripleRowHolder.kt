/*
 * Binds one ranking-list row of up to three story covers to three cover views and reports each
 * cover's events to the holder's listener. The companion creates holders for a RecyclerView
 * adapter and compares rows for DiffUtil. bind fills slots one to three from the row's tripleRow
 * list by index. Each slot passes its one-based column number, the row's analyticsSectionParam and
 * the cover's own GA parameters, so the listener can tell the covers apart.
 */
package com.evnetra.welnezo.holder.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.RankingListHolderData
import com.evnetra.welnezo.model.types.PlayType
import app.ui.binding.StoryCoverTripleBinding
import event.HolderEvent

class RankingListTripleRowHolder(view: View, holderEvent: HolderEvent) : AutoBindViewHolder(view, holderEvent) {

    /**
     * Created once per holder and reused on every bind of a recycled view.
     */
    private val binding = StoryCoverTripleBinding.bind(view)

    /**
     * Both callbacks use equality, so a row whose data changes at all is treated as a different
     * item rather than an updated one.
     */
    companion object : DiffUtil.ItemCallback<RankingListHolderData.TripleRowStory>() {
        // The pool argument is ignored. The row is inflated with attachToRoot false so the
        // RecyclerView can add the view itself.
        @JvmField
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> RankingListTripleRowHolder = { parent, holderEvent, _ ->
            RankingListTripleRowHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.home_list_triple_row_item, parent, false),
                holderEvent
            )
        }

        override fun areItemsTheSame(oldItem: RankingListHolderData.TripleRowStory, newItem: RankingListHolderData.TripleRowStory): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: RankingListHolderData.TripleRowStory, newItem: RankingListHolderData.TripleRowStory): Boolean = oldItem == newItem
    }

    /**
     * holderEvent must implement this, because bind casts it for every filled slot and any other
     * type throws ClassCastException.
     */
    interface StoryListener : HolderEvent {
        fun onStoryClick(storyId: Int, column: Int, playType: PlayType, title: String, analyticsSectionParam: String, labelGaParam: String, statusGaParam: String)
        fun onStoryAction(storyId: Int, column: Int, playType: PlayType, analyticsSectionParam: String, labelGaParam: String)
    }

    override fun bind(o: Any) {
        // Any other item type passed here fails the cast.
        val story = o as RankingListHolderData.TripleRowStory
        // An empty row changes nothing, so a recycled view keeps whatever covers its previous bind
        // left.
        if (story.tripleRow.isNotEmpty()) {
            // Slot 1 reports coverData.storyId to onStoryAction, while slots 2 and 3 forward the
            // Int that renderRankingCover passes to its callback.
            story.tripleRow.firstOrNull()?.let { coverData ->
                binding.defaultStoryView1.renderRankingCover(coverData) { _ ->
                    (holderEvent as StoryListener).onStoryAction(coverData.storyId, 1, coverData.playType, story.analyticsSectionParam, coverData.labelGAParam)
                }
                (holderEvent as StoryListener).onStoryClick(coverData.storyId, 1, coverData.playType, coverData.title, story.analyticsSectionParam, coverData.labelGAParam, coverData.statusGaParam)
                binding.defaultStoryView1.visibility = View.VISIBLE
            } ?: run {
                binding.defaultStoryView1.visibility = View.VISIBLE
            }

            // getOrNull handles rows with fewer than three covers: with two covers, slot 3 takes
            // its run branch.
            story.tripleRow.getOrNull(1)?.let { coverData ->
                binding.defaultStoryView2.renderRankingCover(coverData) { intValue ->
                    (holderEvent as StoryListener).onStoryAction(intValue, 2, coverData.playType, story.analyticsSectionParam, coverData.labelGAParam)
                }
                (holderEvent as StoryListener).onStoryClick(coverData.storyId, 2, coverData.playType, coverData.title, story.analyticsSectionParam, coverData.labelGAParam, coverData.statusGaParam)
                binding.defaultStoryView2.visibility = View.VISIBLE
            } ?: run {
                // INVISIBLE keeps the slot's space, so the covers of a short row stay in their
                // columns.
                binding.defaultStoryView2.visibility = View.INVISIBLE
            }

            // Example: a full row of three covers reports columns 1, 2 and 3 in that order.
            story.tripleRow.getOrNull(2)?.let { coverData ->
                binding.defaultStoryView3.renderRankingCover(coverData) { intValue ->
                    (holderEvent as StoryListener).onStoryAction(intValue, 3, coverData.playType, story.analyticsSectionParam, coverData.labelGAParam)
                }
                (holderEvent as StoryListener).onStoryClick(coverData.storyId, 3, coverData.playType, coverData.title, story.analyticsSectionParam, coverData.labelGAParam, coverData.statusGaParam)
                binding.defaultStoryView3.visibility = View.VISIBLE
            } ?: run {
                binding.defaultStoryView3.visibility = View.INVISIBLE
            }
        }
    }
}
