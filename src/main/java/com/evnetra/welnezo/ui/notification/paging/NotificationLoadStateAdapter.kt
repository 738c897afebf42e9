/*
 * Shows a loading, error or finished row next to the notification list through
 * NetworkStateViewHolder. LoadStateAdapter decides when that row exists and calls bind again on
 * every state change.
 */
package com.evnetra.welnezo.ui.notification.paging

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import com.evnetra.welnezo.ui.comment.common.NetworkStateViewHolder

class NotificationLoadStateAdapter() : LoadStateAdapter<NetworkStateViewHolder>() {

    override fun onBindViewHolder(
        holder: NetworkStateViewHolder,
        loadState: LoadState
    ) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): NetworkStateViewHolder {
        // One holder type serves every state, because bind sets how the row looks.
        return NetworkStateViewHolder(parent)
    }

}
