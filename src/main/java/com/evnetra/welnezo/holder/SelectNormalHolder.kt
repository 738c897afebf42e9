/*
 * Shows a Select.Normal choice as a button in a RecyclerView list and passes taps to the holder
 * event, which must implement Listener. CREATOR inflates chat_select_item and builds the holder.
 * bind sets the button text and click handler. DIFF_CALLBACK lets DiffUtil match choices by id.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Select
import app.ui.binding.ChatSelectItemBinding
import event.HolderEvent

class SelectNormalHolder(view: View, holderEvent: HolderEvent) :
    AutoBindViewHolder(view, holderEvent) {

    interface Listener : HolderEvent {
        fun onImageClick(select: Select)
    }

    val binding = ChatSelectItemBinding.bind(view)

    override fun bind(item: Any) {
        // Any item other than Select.Normal fails this cast with a ClassCastException.
        val select = item as Select.Normal
        binding.actionButton.text = select.text
        // The cast to Listener runs only when the button is tapped, so a HolderEvent without it
        // fails on the tap, not during bind.
        binding.actionButton.setOnClickListener { (holderEvent as Listener).onImageClick(select) }
    }

    companion object {
        /**
         * The RecycledViewPool argument is ignored.
         */
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> SelectNormalHolder = { parent, holderEvent, _ ->
            SelectNormalHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.chat_select_item, parent, false),
                holderEvent
            )
        }
        val DIFF_CALLBACK = SelectNormalDiffCallback()
    }

    class SelectNormalDiffCallback : DiffUtil.ItemCallback<Select.Normal>() {
        override fun areContentsTheSame(oldItem: Select.Normal, newItem: Select.Normal): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: Select.Normal, newItem: Select.Normal): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
