/*
 * Holds one CommentView in the comment list, keeping a typed reference in itemView2 so renderUi
 * can reach the view's binding. CREATOR builds the view and the holder together and sets that
 * reference, which renderUi depends on. DIFF_CALLBACK treats comments with the same ccId as the
 * same item and compares their contents with equals.
 */
package com.evnetra.welnezo.ui.comment

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.welnezo.ui.comment.common.CommonCommentView
import com.evnetra.welnezo.ui.comment.common.CommonCommentViewHolder
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity.CommentEntity
import event.HolderEvent

class CommentViewHolder(view: CommonCommentView<CommentEntity>, holderEvent: HolderEvent) : CommonCommentViewHolder<CommentEntity, CommentViewHolder.CommentViewHolderEvents>(view, holderEvent) {

    interface CommentViewHolderEvents : CommonCommentViewHolder.CommentEvents {
        fun onLikeClick(comment: CommentEntity)
        fun onReplyClick(comment: CommentEntity)
    }

    var itemView2: View? = null

    fun getItemView(): View? {
        return itemView2
    }

    override fun renderUi(entity: CommentEntity) {
        // The cast fails unless itemView2 was set to a CommentView, as CREATOR does.
        val view = itemView2 as CommentView
        super.renderUi(entity)

        val onLikeClick: (CommentEntity) -> Unit = { event.onLikeClick(it) }
        // Tapping the reply count sends onLikeClick with the view's current item, and no listener
        // is attached while that item is null.
        view.item?.let { item ->
            view.binding.textCommentOfComment.setOnClickListener { onLikeClick(item) }
        }

        val onReplyClick: (CommentEntity) -> Unit = { event.onReplyClick(entity) }
        view.item?.imageUrl
        // Image taps call onReplyClick with the entity bound in this call.
        view.onCommentClick = onReplyClick
    }

    companion object {

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CommentEntity>() {
            override fun areContentsTheSame(oldItem: CommentEntity, newItem: CommentEntity): Boolean {
                return oldItem == newItem
            }


            override fun areItemsTheSame(oldItem: CommentEntity, newItem: CommentEntity): Boolean {
                // Items with the same ccId count as the same row, so DiffUtil updates or moves
                // that row instead of removing it and inserting a new one.
                return oldItem.ccId == newItem.ccId
            }
        }


        val CREATOR = { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
            val view = CommentView(parent.context)
            CommentViewHolder(view, holderEvent).also { it.itemView2 = view }
        }
    }
}
