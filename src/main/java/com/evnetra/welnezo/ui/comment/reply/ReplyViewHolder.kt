/*
 * Creates and identifies reply rows for ReplyAdapter. CREATOR builds a ReplyItemView and inflates
 * reply_item into it. It binds the layout and wraps the view in a ReplyViewHolder with the shared
 * event handler. DIFF_CALLBACK lets Paging match old and new replies by ccId and rebind a row when
 * its content changed.
 */
package com.evnetra.welnezo.ui.comment.reply

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.welnezo.R
import com.evnetra.welnezo.ui.comment.common.CommonCommentView
import com.evnetra.welnezo.ui.comment.common.CommonCommentViewHolder
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import app.ui.binding.ReplyItemBinding
import event.HolderEvent

class ReplyViewHolder(
    view: CommonCommentView<CommonCommentEntity.ReplyEntity>,
    event: HolderEvent
) : CommonCommentViewHolder<CommonCommentEntity.ReplyEntity, CommonCommentViewHolder.CommentEvents>(view, event) {

    companion object {
        /**
         * The RecycledViewPool argument is accepted but unused.
         */
        val CREATOR = { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
            // create instance
            ReplyViewHolder(
                view = ReplyItemView(parent.context, null, 0).apply {
                    val inflater = LayoutInflater.from(parent.context)
                    // Inflating with the parent view but without attaching gives layout params for
                    // the view. It is then added by hand so the binding can be made from the
                    // inflated view.
                    inflater.inflate(R.layout.reply_item, this, false).also {
                        this.addView(it)
                        binding = ReplyItemBinding.bind(it)
                    }
                },
                event = holderEvent
            )
        }

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CommonCommentEntity.ReplyEntity>() {

            override fun areContentsTheSame(oldItem: CommonCommentEntity.ReplyEntity, newItem: CommonCommentEntity.ReplyEntity): Boolean {
                // ReplyEntity supports copy, so it is a data class and equality covers all its
                // constructor fields. A toggled like or a hidden flag therefore counts as changed
                // content.
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: CommonCommentEntity.ReplyEntity, newItem: CommonCommentEntity.ReplyEntity): Boolean {
                // Identity rests only on ccId, so a patched copy of a reply is treated as the same
                // row.
                return oldItem.ccId == newItem.ccId
            }
        }
    }
}
