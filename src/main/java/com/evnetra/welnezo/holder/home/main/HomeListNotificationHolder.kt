/*
 * Renders a Notification row of the home list and passes its taps to the screen. CREATOR inflates
 * the layout and builds the holder. The adapter then calls bind, which reports onPermitClick to
 * the listener and sets the permit button's tap to call onOpenSettings. Both calls cast
 * holderEvent to Listener, so a holderEvent that does not implement Listener throws
 * ClassCastException. DIFF_CALLBACK compares items only by equals.
 */
package com.evnetra.welnezo.holder.home.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.home.HomeSectionItem2.Notification

import app.ui.binding.HomeListNotificationItemBinding

import event.HolderEvent

class HomeListNotificationHolder(
    view: View,
    holderEvent: HolderEvent
) : AutoBindViewHolder(view, holderEvent) {

    /**
     * The view binding is created once per holder and reused each time a recycled view is bound
     * again.
     */
    private val binding = HomeListNotificationItemBinding.bind(view)

    override fun bind(data: Any) {
        // Any data other than a Notification throws ClassCastException here.
        data as Notification

        (holderEvent as Listener).onPermitClick()
        binding.layoutPermitButton.bind()
    }

    private fun ConstraintLayout.bind() {
        // The cast runs only when the button is tapped, so a holderEvent that does not implement
        // Listener fails then, not at bind time.
        setOnClickListener { (holderEvent as Listener).onOpenSettings() }
    }

    interface Listener : HolderEvent {
        fun onOpenSettings()
        fun onPermitClick()
    }

    /**
     * Identity and content both use equals, so DiffUtil handles any changed Notification as a
     * removal plus an insertion, not as an in-place update.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<Notification>() {
        override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback()
        /**
         * The lambda matches the adapter's factory shape and ignores the pool; inflating with
         * attachToRoot false leaves attaching the view to RecyclerView.
         */
        val CREATOR = { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
            HomeListNotificationHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.home_list_notification_item, parent, false),
                holderEvent
            )
        }
    }
}
