/*
 * Holds a Stat.Lock row whose stat_lock_item layout stays exactly as inflated, since bind sets no
 * views. CREATOR builds the holder for an adapter, and DIFF_CALLBACK matches items by id and
 * compares them by equals.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Stat

import event.HolderEvent

class StatLockHolder(view: View, holderEvent: HolderEvent) :
    AutoBindViewHolder(view, holderEvent) {
    override fun bind(obj: Any) {
        // The cast only checks that the adapter passed a Stat.Lock; any other type throws
        // ClassCastException.
        val item = obj as Stat.Lock
    }

    companion object {
        val CREATOR: (parent: ViewGroup, holderEvent: HolderEvent, RecyclerView.RecycledViewPool) -> StatLockHolder =
            { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
                val view =
                    LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.stat_lock_item, parent, false)
                StatLockHolder(view, holderEvent)
            }

        val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<Stat.Lock>() {
                // The same id means the same row; equal contents skip a rebind, which would change
                // no views here anyway.
                override fun areItemsTheSame(
                    oldItem: Stat.Lock,
                    newItem: Stat.Lock,
                ): Boolean = oldItem.id == newItem.id

                override fun areContentsTheSame(
                    oldItem: Stat.Lock,
                    newItem: Stat.Lock,
                ): Boolean = oldItem == newItem
            }
    }
}
