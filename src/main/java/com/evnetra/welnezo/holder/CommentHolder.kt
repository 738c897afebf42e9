package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import event.HolderEvent
import wf.CommentItemBinding

class CommentHolder(view: View, holderEvent: HolderEvent) : AutoBindViewHolder(view, holderEvent) {
    private val binding = bindViews(view)

    override fun bind(item: Any) {
        val data = item as CommonCommentEntity.CommentEntity

        binding.run {

            // Nickname falls back to an empty string when the comment has no author.
            bestTag.visibility = if(data.isBestComment) View.VISIBLE else View.GONE
            nickname.text = data.author?.name ?: ""
            date.text = data.createdAt
            comment.text = data.content

            // Precedence is deleted, then hidden by admin, then spoiler, then normal. Exactly one
            // of comment, spoiler, delete and hideByAdmin is shown.
            if (data.deletedAt != null) {
                comment.visibility = View.GONE
                spoiler.visibility = View.GONE
                delete.visibility = View.VISIBLE
                hideByAdmin.visibility = View.GONE
            } else if (data.isHidden) {
                comment.visibility = View.GONE
                spoiler.visibility = View.GONE
                delete.visibility = View.GONE
                hideByAdmin.visibility = View.VISIBLE
            } else if (data.isSpoiler) {
                comment.visibility = View.GONE
                spoiler.visibility = View.VISIBLE
                delete.visibility = View.GONE
                hideByAdmin.visibility = View.GONE
            } else {
                comment.visibility = View.VISIBLE
                spoiler.visibility = View.GONE
                delete.visibility = View.GONE
                hideByAdmin.visibility = View.GONE
                comment.text = data.content
                // Posted so the check runs after the text is laid out. Until then comment.layout
                // may be null, which counts as not cut off.
                comment.post {
                    // Show the "more" label only when the comment text is cut off
                    val textLayout = comment.layout
                    // Only the last line is checked. A nonzero ellipsis count there means the text
                    // was truncated.
                    val isEllipsized = textLayout != null && textLayout.lineCount > 0 &&
                        textLayout.getEllipsisCount(textLayout.lineCount - 1) > 0
                    more.visibility = if (isEllipsized) View.VISIBLE else View.GONE
                }
            }

            divider.visibility = if(data.index == 1 || data.index == (data.totalCount - 1)) View.GONE else View.VISIBLE

        }
    }

    private fun bindViews(view: View) = CommentItemBinding.bind(view)

    companion object {
        val CREATOR =
            { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.comment_item_for_chat, parent, false
                )
                CommentHolder(view, holderEvent)
            }

        // Comments are matched by ccId. Any field change, such as a deletion or hide, triggers a
        // rebind.
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CommonCommentEntity.CommentEntity>() {
            override fun areItemsTheSame(
                oldItem: CommonCommentEntity.CommentEntity,
                newItem: CommonCommentEntity.CommentEntity
            ): Boolean =
                oldItem.ccId == newItem.ccId

            override fun areContentsTheSame(
                oldItem: CommonCommentEntity.CommentEntity,
                newItem: CommonCommentEntity.CommentEntity
            ): Boolean =
                oldItem == newItem
        }
    }
}
