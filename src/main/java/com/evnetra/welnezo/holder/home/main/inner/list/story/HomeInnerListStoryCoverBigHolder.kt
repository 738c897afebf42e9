/*
 * Shows one large story cover in a home list row and forwards its taps to a BigStoryListener.
 * CREATOR inflates the big cover layout, and the init block finds the cover view and builds the
 * binding from it. bind casts each item to BigStoryCover and hands its story to the cover together
 * with an episode callback. Each time it binds, it also calls onStoryClick with the same story
 * data. DIFF_CALLBACK lets a list adapter match rows by story id and rebind a row when its item
 * changes.
 */
package com.evnetra.welnezo.holder.home.main.inner.list.story

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StoryCoverVerticalBinding
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.CoverSizeType
import com.evnetra.welnezo.model.home.StoryCoverItem
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.common.cover.vertical.StoryCoverComposeVerticalView
import event.HolderEvent
import androidx.viewbinding.ViewBindings

class HomeInnerListStoryCoverBigHolder(view: View, holderEvent: HolderEvent) :
        AutoBindViewHolder(view, holderEvent) {

    /**
     * bind casts holderEvent to this interface, so the HolderEvent given to the holder must
     * implement it, or the first bind throws ClassCastException.
     */
    interface BigStoryListener : HolderEvent {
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
     * Built once in init from the inflated root and the cover view found there; bind only reuses
     * it.
     */
    private val binding: StoryCoverVerticalBinding

    init {
        // Binds the layout by hand and fails fast when the cover view is missing.
        val rootView: View
        rootView = view
        var id: Int
        id = R.id.default_story_view
        // findChildViewById returns null rather than throwing, and the check below turns that null
        // into an exception naming the missing resource.
        val defaultStoryView: StoryCoverComposeVerticalView? = ViewBindings.findChildViewById(rootView, id)
        if (defaultStoryView == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView?.getResources()?.getResourceName(id)))
        }
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        binding = StoryCoverVerticalBinding((rootView as ConstraintLayout?)!!, defaultStoryView)
    }

    override fun bind(item: Any) {
        val data = item as StoryCoverItem.BigStoryCover
        val story = data.storyCover
        // The Int the cover passes to this lambda is forwarded as the episode id. The lambda reads
        // bindingAdapterPosition when it runs, not at bind time, and adds 1, so the third row
        // (index 2) reports 3 and a holder with no position (-1) reports 0.
        binding.storyCover.renderCover(story, CoverSizeType.Big) {
            (holderEvent as BigStoryListener).onEpisodeClick(
                    it,
                    bindingAdapterPosition + 1,
                    story.playType,
                    data.analyticsSectionParam,
                    story.labelGaParam
            )
        }
        (holderEvent as BigStoryListener).onStoryClick(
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
        private class BigItemDiffCallback : DiffUtil.ItemCallback<StoryCoverItem.BigStoryCover>() {
            /**
             * Rows count as the same story when storyId matches, even if other fields differ;
             * areContentsTheSame then decides whether the row is rebound.
             */
            override fun areItemsTheSame(
                    oldItem: StoryCoverItem.BigStoryCover,
                    newItem: StoryCoverItem.BigStoryCover
            ): Boolean =
                    oldItem.storyCover.storyId == newItem.storyCover.storyId

            override fun areContentsTheSame(
                    oldItem: StoryCoverItem.BigStoryCover,
                    newItem: StoryCoverItem.BigStoryCover
            ): Boolean = oldItem == newItem
        }

        @JvmField
        val DIFF_CALLBACK: DiffUtil.ItemCallback<StoryCoverItem.BigStoryCover> =
                BigItemDiffCallback()

        /**
         * The adapter calls this factory to create the holder. The view pool argument is ignored,
         * and attachToRoot is false because RecyclerView attaches the row itself.
         */
        @JvmField
        val CREATOR:
                (
                        ViewGroup,
                        HolderEvent,
                        RecyclerView.RecycledViewPool
                ) -> HomeInnerListStoryCoverBigHolder =
                { parent, holderEvent, _ ->
                    HomeInnerListStoryCoverBigHolder(
                            LayoutInflater.from(parent.context).inflate(
                                    R.layout.story_cover_vertical_big_item,
                                    parent,
                                    false
                            ),
                            holderEvent
                    )
                }
    }
}
