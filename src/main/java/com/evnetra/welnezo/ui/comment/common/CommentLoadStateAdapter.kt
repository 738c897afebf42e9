/*
 * Paging footer adapter for comment lists: every load state gets a new NetworkStateViewHolder
 * built on the parent, and binding passes the state to that holder.
 */
package com.evnetra.welnezo.ui.comment.common

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

class CommentLoadStateAdapter : LoadStateAdapter<NetworkStateViewHolder>() {

    override fun onBindViewHolder(holder: NetworkStateViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): NetworkStateViewHolder {
        return NetworkStateViewHolder(parent)
    }
}
