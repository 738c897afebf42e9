/*
 * Shows one Maker as a role label and its included text, in a view that CREATOR inflates from the
 * details makers layout. Items with an equal role are treated as the same entry across list
 * updates, so a change in any other field counts as a content change.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Maker
import event.HolderEvent
import app.ui.binding.EditorsItemBinding

class EditorsHolder(view: View, holderEvent: HolderEvent) : AutoBindViewHolder(view, holderEvent) {

    /**
     * The binding is made once per view here, so bind only sets text when the holder is reused.
     */
    private val binding = bindViews(view)

    override fun bind(item: Any) {
        // The cast throws if the adapter hands this holder anything other than a Maker.
        val data = item as Maker

        binding.run {
            role.text = data.role
            includes.text = data.includes
        }
    }

    private fun bindViews(view: View) = EditorsItemBinding.bind(view)

    companion object {
        val CREATOR =
            { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.details_makers_more_item, parent, false
                )
                EditorsHolder(view, holderEvent)
            }

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Maker>() {
            override fun areItemsTheSame(oldItem: Maker, newItem: Maker): Boolean =
                oldItem.role == newItem.role

            override fun areContentsTheSame(oldItem: Maker, newItem: Maker): Boolean =
                oldItem == newItem
        }
    }
}
