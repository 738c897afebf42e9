/*
 * Shows the empty-state row of an ending collection list by inflating
 * history_novel_collection_empty_item. bind only checks that the item is an EndingCollection.Empty
 * and sets no views, and DIFF_CALLBACK treats equal Empty items as one unchanging row.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.EndingCollection

import event.HolderEvent

class StoryCollectionEmptyHolder(view: View, holderEvent: HolderEvent) : AutoBindViewHolder(view, holderEvent) {
    override fun bind(obj: Any) {
        val item = obj as EndingCollection.Empty
    }

    companion object {
        val CREATOR: (parent: ViewGroup, holderEvent: HolderEvent, RecyclerView.RecycledViewPool) -> StoryCollectionEmptyHolder =
            { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
                val view = LayoutInflater.from(parent.context).inflate(R.layout.history_novel_collection_empty_item, parent, false)
                StoryCollectionEmptyHolder(view, holderEvent)
            }

        val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<EndingCollection.Empty>() {
                // With no id compared, two Empty items count as the same row when equals says so,
                // and areContentsTheSame then returns true, so a matched empty row is never
                // rebound.
                override fun areItemsTheSame(
                    oldItem: EndingCollection.Empty,
                    newItem: EndingCollection.Empty,
                ): Boolean = oldItem == newItem

                override fun areContentsTheSame(
                    oldItem: EndingCollection.Empty,
                    newItem: EndingCollection.Empty,
                ): Boolean = true
            }
    }
}
