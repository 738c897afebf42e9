/*
 * Binds the statistics row of a chat list, which shows a comment count and two tappable areas that
 * report the item's choiceId to the Listener. CREATOR inflates chat_review_statistics_item. The
 * holder caches the layout's original vertical padding once, and each bind adds the item's extra
 * margin to those cached values. Taps on the whole row go to the description callbacks, while taps
 * on dialogView and commentView go to the statistics callbacks. DIFF_CALLBACK matches rows by id
 * and compares content with equals.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.core.utils.dpToPx
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Chat
import app.ui.binding.ChatReviewStatisticsBinding
import event.HolderEvent

class ChatReviewStatisticsHolder(
    view: View,
    holderEvent: HolderEvent,
) : AutoBindViewHolder(view, holderEvent) {

    private val binding = ChatReviewStatisticsBinding.bind(view)
    /**
     * Captured from the inflated layout before any bind changes it. bind adds to these values
     * rather than to the current padding, so repeated binds of a recycled holder do not keep
     * growing. For example, a base of 8 with an extra margin of 6 gives 11 on each side every
     * time, not 11, then 14, then 17.
     */
    private val basePaddingTop = binding.rootLayout.paddingTop
    private val basePaddingBottom = binding.rootLayout.paddingBottom

    interface Listener : HolderEvent {

        fun onStatisticsClick(position: Int)
        fun onStatisticsAction(position: Int, value: Int?)

        fun onDescriptionClick()
        fun onDescriptionLongClick()
    }

    companion object {

        val CREATOR =
            { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.chat_review_statistics_item, parent, false)
                    .let { ChatReviewStatisticsHolder(it, holderEvent) }
            }

        val DIFF_CALLBACK = DiffCallback()
    }

    override fun bind(item: Any) {
        val items = item as Chat.ReviewStatistics

        // Half of the additional margin is added above and half below
        val additionalVerticalMargin =
            items.additionalVerticalMargin.dpToPx(binding.rootLayout.context)
        binding.rootLayout.setPadding(
            binding.rootLayout.paddingLeft,
            basePaddingTop + additionalVerticalMargin / 2,
            binding.rootLayout.paddingRight,
            basePaddingBottom + additionalVerticalMargin / 2,
        )

        // The count is shown as a plain decimal string with no formatting.
        binding.commentCountText.text = items.commentCount.toString()

        // Row taps reach the description callbacks, but the child views below set their own
        // listeners and so take taps on themselves away from the row.
        binding.rootLayout.setOnClickListener { (holderEvent as Listener).onDescriptionClick() }
        binding.rootLayout.setOnLongClickListener {
            (holderEvent as Listener).onDescriptionLongClick()
            true
        }

        // choiceId is read from this bind's item, so a recycled holder always reports the item it
        // currently shows.
        binding.dialogView.setOnClickListener {
            (holderEvent as Listener).onStatisticsClick(items.choiceId)
        }

        // commentCount is passed as the value, so the listener receives the same count shown in
        // commentCountText.
        binding.commentView.setOnClickListener {
            (holderEvent as Listener).onStatisticsAction(items.choiceId, items.commentCount)
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<Chat.ReviewStatistics>() {
        override fun areItemsTheSame(oldItem: Chat.ReviewStatistics, newItem: Chat.ReviewStatistics): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Chat.ReviewStatistics, newItem: Chat.ReviewStatistics): Boolean {
            return oldItem == newItem
        }
    }
}
