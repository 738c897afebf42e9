/*
 * Binds a single text row of a chat list, the Chat.Time item, from the inflated chat_time_item
 * layout. CREATOR inflates the layout and wraps it in a holder whose view binding is created once
 * and reused. bind writes the item's text into titleText, derives padding, font size and line
 * spacing from its fontSetting, and sends clicks and long clicks on the content area to the
 * Listener. DIFF_CALLBACK matches rows by id and compares content with equals.
 */
package com.evnetra.welnezo.holder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.core.utils.dpToPx
import com.evnetra.app.core.utils.floatDpToPx
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Chat
import app.ui.binding.ChatTimeItemBinding
import event.HolderEvent

class ChatTimeHolder(view: View, holderEvent: HolderEvent) : AutoBindViewHolder(view, holderEvent) {

    private val binding = ChatTimeItemBinding.bind(view)

    interface Listener : HolderEvent {
        fun onDescriptionClick()
        fun onDescriptionLongClick()
    }

    companion object {

        val CREATOR = { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
            LayoutInflater.from(parent.context).inflate(R.layout.chat_time_item, parent, false)
                .let { ChatTimeHolder(it, holderEvent) }
        }

        val DIFF_CALLBACK = DiffCallback()
    }

    override fun bind(item: Any) {
        val items = item as Chat.Time

        binding.titleText.text = items.text

        // Fixed 24dp top spacing plus half of the vertical margin on each side
        val verticalMargin = items.fontSetting.verticalMargin.dpToPx(binding.rootLayout.context)
        // The top padding starts from the fixed 24dp on each bind rather than from the current
        // padding, so recycling never accumulates it. For example, a converted margin of 12 gives
        // 24dp plus 6 on top and 6 below, while 7 gives 3 and 3.
        val paddingTop = binding.rootLayout.context.floatDpToPx(24f) + verticalMargin / 2
        val paddingBottom = verticalMargin / 2
        binding.rootLayout.setPadding(
            binding.rootLayout.paddingLeft,
            paddingTop,
            binding.rootLayout.paddingRight,
            paddingBottom
        )
        // The size is already in pixels, so it is applied as COMPLEX_UNIT_PX to avoid a second sp
        // scaling.
        binding.titleText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            items.fontSetting.fontSize.dpToPx(binding.titleText.context).toFloat()
        )
        // The extra spacing comes from fontSetting, and the multiplier of 1 keeps the font's
        // natural line height.
        binding.titleText.setLineSpacing(
            items.fontSetting.lineSpacing.dpToPx(binding.titleText.context).toFloat(),
            1f
        )

        // holderEvent must implement Listener or the cast throws on tap, and each bind replaces
        // the previous listeners.
        binding.contentLayout.setOnClickListener { (holderEvent as Listener).onDescriptionClick() }
        binding.contentLayout.setOnLongClickListener {
            (holderEvent as Listener).onDescriptionLongClick()
            // Consuming the long press stops a click from also firing when the finger lifts.
            true
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<Chat.Time>() {
        override fun areItemsTheSame(oldItem: Chat.Time, newItem: Chat.Time): Boolean {
            // Rows are matched by id alone, and content is compared through equals.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Chat.Time, newItem: Chat.Time): Boolean {
            return oldItem == newItem
        }
    }
}
