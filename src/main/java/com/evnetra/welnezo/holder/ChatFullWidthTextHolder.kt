/*
 * Binds a full-width text chat item: the row gets 20dp of padding above a header item and below a
 * tail item, and the text view's vertical padding is a fixed 8dp plus half the font setting's
 * vertical margin. Styled text, line spacing and background all come from the item's font setting
 * and background style. Taps and long presses on the inner container go through a cast to
 * ChatFullWidthTextEvents, so holderEvent must implement it.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DualLayoutTextBinding
import com.evnetra.app.core.utils.dpToPx
import com.evnetra.app.core.utils.floatDpToPx
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Chat
import com.evnetra.welnezo.model.setBackgroundStyle
import com.evnetra.welnezo.model.spannableString
import event.HolderEvent

class ChatFullWidthTextHolder(
    view: View,
    holderEvent: HolderEvent,
) : AutoBindViewHolder(view, holderEvent) {
    interface ChatFullWidthTextEvents : HolderEvent {
        fun onDescriptionClick()
        fun onDescriptionLongClick()
    }

    companion object {
        /**
         * Inflates without attaching so RecyclerView can attach the row; the recycled view pool
         * argument is ignored.
         */
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> ChatFullWidthTextHolder =
            { parent, holderEvent, _ ->
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.chat_fullwidthtext_item, parent, false)
                ChatFullWidthTextHolder(view, holderEvent)
            }

        val DIFF_CALLBACK = ChatFullWidthTextDiffCallback()

        /**
         * Rows match by id; a matched row is rebound whenever the two items are not equal under
         * ==.
         */
        class ChatFullWidthTextDiffCallback : DiffUtil.ItemCallback<Chat.FullWidthText>() {
            override fun areItemsTheSame(oldItem: Chat.FullWidthText, newItem: Chat.FullWidthText): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Chat.FullWidthText, newItem: Chat.FullWidthText): Boolean =
                oldItem == newItem
        }
    }

    /**
     * The root is cast to ConstraintLayout unchecked, and a missing text view fails at
     * construction with its resource name.
     */
    private val binding = (view as ConstraintLayout).let { layout ->
        val textView = view.findViewById<TextView>(R.id.text_chat_description)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.text_chat_description)
            )
        // Both layout slots get the root, so binding.container and binding.innerContainer refer to
        // the same view.
        DualLayoutTextBinding(
            textView,
            layout,
            layout
        )
    }

    override fun bind(item: Any) {
        val text = item as Chat.FullWidthText
        val margins = text.fontSetting.verticalMargin
        binding.container.context.run {
            // Halved with integer division below: a 10dp margin at density 2 gives 20px, so each
            // side gets 16 + 10 = 26px.
            val verticalMargin = margins.dpToPx(this)
            val topMargin = if (text.header) floatDpToPx(20F) else 0
            val bottomMargin = if (text.tail) floatDpToPx(20F) else 0
            // Left and right padding are set to 0 on every bind; top and bottom are either 20dp or
            // 0.
            binding.innerContainer.setPadding(0, topMargin, 0, bottomMargin)
            binding.textView.run {
                setPadding(
                    paddingLeft,
                    floatDpToPx(8F) + verticalMargin / 2,
                    paddingRight,
                    floatDpToPx(8F) + verticalMargin / 2
                )
                this.text = text.texts.spannableString(fontSetting = text.fontSetting)
                // Line spacing is added as extra pixels with a multiplier of 1, so font size alone
                // does not scale it.
                setLineSpacing(text.fontSetting.lineSpacing.dpToPx(context).toFloat(), 1F)
                setBackgroundStyle(text.backgroundStyle)
            }
        }

        // Handlers are replaced on every bind; the long press returns true, so it is consumed.
        binding.innerContainer.setOnClickListener {
            (holderEvent as ChatFullWidthTextEvents).onDescriptionClick()
        }

        binding.innerContainer.setOnLongClickListener {
            (holderEvent as ChatFullWidthTextEvents).onDescriptionLongClick()
            true
        }
    }
}
