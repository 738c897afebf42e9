/*
 * Shows a fixed placeholder row for Store.EmptyFreePassStory. The inflated layout carries all the
 * content, so binding only checks the item type. Its diff callback treats two equal items as the
 * same row with unchanged content, and any unequal pair as different rows.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Store
import event.HolderEvent

class EmptyFreePassStoryHolder(
    itemView: View,
    holderEvent: HolderEvent
) : AutoBindViewHolder(itemView, holderEvent) {

    override fun bind(item: Any) {
        // The cast result is unused; the cast only makes a wrong item type fail here with
        // ClassCastException.
        item as Store.EmptyFreePassStory
    }

    companion object {
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> EmptyFreePassStoryHolder = { parent, holderEvent, _ ->
            EmptyFreePassStoryHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.empty_free_pass_story_holder,
                    parent,
                    false
                ),
                holderEvent
            )
        }

        val DIFF_CALLBACK = EmptyFreePassStoryDiffCallback()
    }

    /**
     * Both checks use equals, so equal placeholder items are never rebound and unequal ones are
     * replaced rather than updated.
     */
    class EmptyFreePassStoryDiffCallback : DiffUtil.ItemCallback<Store.EmptyFreePassStory>() {
        override fun areItemsTheSame(
            oldItem: Store.EmptyFreePassStory,
            newItem: Store.EmptyFreePassStory
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: Store.EmptyFreePassStory,
            newItem: Store.EmptyFreePassStory
        ): Boolean {
            return oldItem == newItem
        }
    }
}
