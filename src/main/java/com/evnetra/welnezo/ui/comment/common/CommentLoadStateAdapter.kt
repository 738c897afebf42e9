package com.evnetra.welnezo.ui.comment.common

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

/**
 * Every load state gets the same holder type, and the state is applied only in bind.
 */
class CommentLoadStateAdapter : LoadStateAdapter<CommentLoadStateViewHolder>() {

    override fun onBindViewHolder(holder: CommentLoadStateViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): CommentLoadStateViewHolder {
        return CommentLoadStateViewHolder(parent)
    }
}
