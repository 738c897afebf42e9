/*
 * Renders the add button of a profile image list and passes its taps on. The companion's CREATOR
 * inflates the row and builds the holder. bind casts the item and attaches a click listener, which
 * reaches onAddClick only when the holderEvent given at construction implements
 * ProfileAddListener; otherwise the tap is ignored. Add items are compared by plain equality for
 * both identity and contents.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import event.HolderEvent
import app.ui.binding.ProfileAddBinding
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.ui.profileimage.ProfileImageItem

class ProfileAddHolder(view: View, holderEvent: HolderEvent) :
    AutoBindViewHolder(view, holderEvent) {
    val binding: ProfileAddBinding = ProfileAddBinding.bind(view)

    override fun bind(item: Any) {
        // The cast throws ClassCastException for any other item type, so the adapter must route
        // only AddButtonItem here.
        val addButtonItem = item as ProfileImageItem.AddButtonItem

        // The listener is replaced on each bind, so a recycled holder reports the item from its
        // latest bind.
        binding.rootLayout.setOnClickListener {
            (holderEvent as? ProfileAddListener)?.onAddClick(addButtonItem)
        }
    }

    // The companion doubles as the list's diff callback
    companion object : DiffUtil.ItemCallback<ProfileImageItem.AddButtonItem>() {
        /**
         * Each inflated add row gets a freshly generated view id, and the recycled view pool
         * argument is ignored.
         */
        val CREATOR = { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
            val view = LayoutInflater.from(parent.context).inflate(R.layout.profile_image_list_add_item, parent, false)
            view.id = View.generateViewId()
            ProfileAddHolder(view, holderEvent)
        }

        override fun areItemsTheSame(
            oldItem: ProfileImageItem.AddButtonItem,
            newItem: ProfileImageItem.AddButtonItem
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: ProfileImageItem.AddButtonItem,
            newItem: ProfileImageItem.AddButtonItem
        ): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Optional for the holderEvent, because bind uses a safe cast before calling it.
     */
    interface ProfileAddListener : HolderEvent {
        fun onAddClick(item: ProfileImageItem.AddButtonItem)
    }
}
