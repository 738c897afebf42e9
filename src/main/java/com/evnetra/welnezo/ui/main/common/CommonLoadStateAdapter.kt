/*
 * Shows Paging load states in a list by handing each state to a NetworkStateViewHolder.
 */
package com.evnetra.welnezo.ui.main.common

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import com.evnetra.welnezo.ui.comment.common.NetworkStateViewHolder

class CommonLoadStateAdapter : LoadStateAdapter<NetworkStateViewHolder>() {
    override fun onBindViewHolder(holder: NetworkStateViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): NetworkStateViewHolder {
        // The holder ignores loadState here, and onBindViewHolder applies it later.
        return NetworkStateViewHolder(parent)
    }
}
