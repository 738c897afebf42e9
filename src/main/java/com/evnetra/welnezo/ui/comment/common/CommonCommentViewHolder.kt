/*
 * Binds a comment entity to a CommonCommentView inside a RecyclerView list and routes its taps to
 * the list's CommentEvents listener. bind casts the item and calls renderUi, which renders through
 * setData and then replaces the view's like, more and nickname listeners with ones that call the
 * event methods.
 */
package com.evnetra.welnezo.ui.comment.common

import android.view.View
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import event.HolderEvent

abstract class CommonCommentViewHolder<T : CommonCommentEntity, E : CommonCommentViewHolder.CommentEvents>(d: CommonCommentView<*>, holderEvent: HolderEvent) :
    AutoBindViewHolder(d, holderEvent) {

    open val containerView: View = d

    /** The list's listener as this row's event type. */
    val event: E get() = getHolderEvent()

    @Suppress("UNCHECKED_CAST")
    override fun bind(item: Any) = renderUi(item as T)

    /**
     * Must call setData before reading commentView.item below; afterwards item holds this entity,
     * so each listener captures it.
     */
    open fun renderUi(entity: T) {
        val commentView = containerView as CommonCommentView<T>
        commentView.setData(entity)

        val likeAction: (CommonCommentEntity) -> Unit = { comment ->
            // A liked comment's heart takes the like back (onCommentReply forwards to the cancel).
            if (comment.likedByMe) event.onCommentReply(comment, bindingAdapterPosition)
            else event.onCommentLike(comment, bindingAdapterPosition)
        }
        val likeItem = commentView.item
        if (likeItem != null) {
            commentView.layoutHeart.setOnClickListener {
                // stays disabled until the next render
                commentView.layoutHeart.isEnabled = false
                likeAction(likeItem)
            }
        }

        val moreAction: (CommonCommentEntity) -> Unit = { comment ->
            event.onCommentMore(comment)
        }
        val moreItem = commentView.item
        if (moreItem != null) {
            commentView.imgCommentMore.setOnClickListener { moreAction(moreItem) }
        }

        val nicknameAction: (CommonCommentEntity) -> Unit = { comment ->
            event.onCommentAction(comment)
        }
        val nicknameItem = commentView.item
        if (nicknameItem != null) {
            commentView.textNickname.setOnClickListener { nicknameAction(nicknameItem) }
        }
    }

    /**
     * Extends HolderEvent so the same listener object given to the constructor can serve as E.
     */
    interface CommentEvents : HolderEvent {
        fun onCommentReply(comment: CommonCommentEntity, position: Int?)
        fun onCommentLike(comment: CommonCommentEntity, position: Int?)
        fun onCommentAction(comment: CommonCommentEntity)
        fun onCommentMore(comment: CommonCommentEntity)
    }
}
