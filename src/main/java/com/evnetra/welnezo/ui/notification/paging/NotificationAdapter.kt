/*
 * Shows paged notifications in a RecyclerView: pages arrive as PagingData, are diffed with
 * NotificationHolder.diffCallback, and every holder gets the shared callback object for item
 * actions.
 */
package com.evnetra.welnezo.ui.notification.paging

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.welnezo.holder.NotificationHolder
import com.evnetra.welnezo.model.Notification
import com.evnetra.welnezo.ui.notification.NotificationViewModelCallback

class NotificationAdapter(private val event: NotificationViewModelCallback) :
    PagingDataAdapter<Notification, NotificationHolder>(
        NotificationHolder.diffCallback
    ) {

    override fun onBindViewHolder(holder: NotificationHolder, position: Int) {
        // getItem returns null for a position whose data is not loaded yet, and the holder is then
        // left unbound.
        getItem(position)?.let { holder.bind(it)}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationHolder {
        // Each new holder gets its own fresh RecycledViewPool, so holders share no pool.
        return NotificationHolder.CREATOR(
            parent, event, RecyclerView.RecycledViewPool()
        )
    }
}
