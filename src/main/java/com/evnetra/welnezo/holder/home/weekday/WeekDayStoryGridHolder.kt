/*
 * Binds a story cover item to a weekday story view and forwards story details to a
 * StoryGridListener. Every bind calls onStoryClicked straight away with the story's id, position,
 * play type, title and GA fields. The cover-click lambda given to the view calls
 * onStoryCoverClicked later, using the id the view passes back.
 */
package com.evnetra.welnezo.holder.home.weekday

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.WeekDayStoryItemBinding
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.home.GridItem
import com.evnetra.welnezo.model.types.PlayType
import event.HolderEvent

class WeekDayStoryGridHolder(view: View, holderEvent: HolderEvent) :
    AutoBindViewHolder(view, holderEvent) {
    private val binding = WeekDayStoryItemBinding.bind(view)

    override fun bind(data: Any) {
        // Any other item type throws ClassCastException.
        val item = data as GridItem.StoryCoverGridItem
        val story = item.story

        // absoluteAdapterPosition is read when the click happens, so it reflects the position at
        // that moment. If the holder is no longer bound it can be RecyclerView.NO_POSITION (-1).
        binding.weekDayItem.bind(
            data = story,
            weekdayTab = item.weekdayTab
        ) {
            (holderEvent as StoryGridListener).onStoryCoverClicked(
                storyId = it,
                playType = story.playType,
                sectionGAParam = item.sectionGAParam,
                position = absoluteAdapterPosition,
                labelGaParam = story.labelGaParam
            )
        }

        (holderEvent as StoryGridListener).onStoryClicked(
            storyId = story.storyId,
            position = absoluteAdapterPosition,
            playType = story.playType,
            sectionGAParam = item.sectionGAParam,
            title = story.title,
            labelGaParam = story.labelGaParam,
            statusGAParam = story.statusGaParam
        )
    }

    interface StoryGridListener : HolderEvent {
        fun onStoryClicked(
            storyId: Int,
            position: Int,
            playType: PlayType,
            sectionGAParam: String,
            title: String,
            labelGaParam: String,
            statusGAParam: String
        )

        /**
         * position is nullable here, although this holder always passes an Int.
         */
        fun onStoryCoverClicked(
            storyId: Int,
            playType: PlayType,
            sectionGAParam: String,
            position: Int?,
            labelGaParam: String
        )
    }

    /**
     * Items count as the same entry by storyId. If an entry with the same id has changed fields,
     * areContentsTheSame returns false, and the row is rebound in place rather than removed and
     * reinserted.
     */
    class DiffCallback : DiffUtil.ItemCallback<GridItem.StoryCoverGridItem>() {
        override fun areItemsTheSame(
            oldItem: GridItem.StoryCoverGridItem,
            newItem: GridItem.StoryCoverGridItem
        ) = oldItem.story.storyId == newItem.story.storyId

        override fun areContentsTheSame(
            oldItem: GridItem.StoryCoverGridItem,
            newItem: GridItem.StoryCoverGridItem
        ) = oldItem == newItem
    }


    companion object {
        /**
         * The pool argument is unused. The view is inflated without attaching, so the RecyclerView
         * adds it.
         */
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> WeekDayStoryGridHolder =
            { parent, holderEvent, _ ->
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.home_list_week_day_story_item, parent, false)
                WeekDayStoryGridHolder(view, holderEvent)
            }

        val diffCallback = DiffCallback()
    }
}
