/*
 * Binds paged comment entities to comment rows, diffing pages with DIFF_CALLBACK and handing the
 * same event handler to every holder it creates.
 */
package com.evnetra.welnezo.ui.comment

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity.CommentEntity

class CommentAdapter(event: CommentEventHandler) : PagingDataAdapter<CommentEntity, CommentViewHolder>(CommentViewHolder.DIFF_CALLBACK) {

    val eventHandler: CommentViewHolder.CommentViewHolderEvents = event

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        // getItem returns null at a placeholder position, and then the holder is left unchanged.
        getItem(position)?.let(holder::renderUi)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        return CommentViewHolder.CREATOR(parent, eventHandler, RecyclerView.RecycledViewPool())
    }
}
