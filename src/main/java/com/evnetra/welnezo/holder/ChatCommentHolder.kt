/*
 * Shows a Chat.Comment as a row with a comment count, a nested list of its comments, an
 * empty-state layout and two click targets. A lazily built nested adapter receives the item's
 * comments on every bind. Clicks reach holderEvent only if it implements ChatCommentEvents. The
 * companion's DIFF_CALLBACK and CREATOR let an outer adapter compare items and create this holder.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.evnetra.app.ui.list.adapter.AdapterBuilder

import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.app.ui.list.adapter.IntervalItemDecoration
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Chat
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity

import databinding.ChatCommentItemBinding

import event.HolderEvent

import listener.CommentEventsListener

import util.build
import util.dp

class ChatCommentHolder(view: View, holderEvent: HolderEvent) :
    AutoBindViewHolder(view, holderEvent) {
    /**
     * Bound once per holder, so every later bind reuses the same views.
     */
    private val binding = ChatCommentItemBinding.bind(view)

    /**
     * Callbacks for the two click targets; holderEvent need not implement them, in which case
     * clicks do nothing.
     */
    interface ChatCommentEvents : HolderEvent {
        fun onMoreCommentsClick()
        fun onOverlayClick()
    }

    override fun bind(item: Any) {
        item as Chat.Comment
        binding.recyclerChatComment.adapter = adapter
        // Holders are rebound on reuse, so this check keeps the 16 dp spacing from being added
        // again on each bind.
        if (binding.recyclerChatComment.itemDecorationCount == 0) {
            val space = dp(16f, context!!)
            binding.recyclerChatComment.addItemDecoration(IntervalItemDecoration(space, 0, 0))
        }
        binding.textCommentNum.text = item.totalCommentsNum.toString()
        adapter.submitList(item.comments, CommentEventsListener(this))
        // The empty layout follows totalCommentsNum, not the size of the comments list.
        if (item.totalCommentsNum == 0) {
            // empty
            binding.layoutEmpty.root.visibility = View.VISIBLE
        } else {
            binding.layoutEmpty.root.visibility = View.GONE
        }
        binding.textMoreComment.setOnClickListener { (holderEvent as? ChatCommentEvents)?.onMoreCommentsClick() }
        binding.recyclerOverlay.setOnClickListener { (holderEvent as? ChatCommentEvents)?.onOverlayClick() }
    }

    /**
     * Created on first bind and kept for the holder's whole life.
     */
    private val adapter by lazy {
        AdapterBuilder().run {
            add(CommonCommentEntity.CommentEntity::class, CommentHolder.DIFF_CALLBACK, holderEvent, CommentHolder.CREATOR)
            build()
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Chat.Comment>() {
            override fun areContentsTheSame(
                oldItem: Chat.Comment,
                newItem: Chat.Comment
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: Chat.Comment, newItem: Chat.Comment): Boolean {
                return oldItem.id == newItem.id
            }
        }

        @JvmStatic
        val CREATOR = { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
            val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_comment_item, parent, false)
            ChatCommentHolder(view, holderEvent)
        }
    }
}
