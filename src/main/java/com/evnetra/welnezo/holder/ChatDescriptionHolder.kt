/*
 * Binds a Chat.Description into a chat row. Its styled text, padding, line spacing and background
 * all come from the item's font setting and background style. Header and tail flags add extra
 * space above or below. Taps and long presses on the outer layout go to a ChatDescriptionListener,
 * when one is returned. The companion exposes the layout factory and an id-based DiffUtil
 * callback.
 */
package com.evnetra.welnezo.holder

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
import com.evnetra.welnezo.model.setBackgroundStyle
import com.evnetra.welnezo.model.spannableString
import event.HolderEvent
import app.ui.binding.ChatDescriptionItemBinding

class ChatDescriptionHolder(
    view: View,
    holderEvent: HolderEvent
) : AutoBindViewHolder(view, holderEvent){

    private val binding: ChatDescriptionItemBinding

    interface ChatDescriptionListener : HolderEvent {
        fun onDescriptionClick()
        fun onDescriptionLongClick()
    }

    init {
        binding = ChatDescriptionItemBinding.bind(view)
    }

    override fun bind(item: Any) {
        val description = item as Chat.Description
        // The margin is converted from dp to pixels once and then split evenly between the top and
        // bottom of the title.
        val verticalMargin = description.fontSetting.verticalMargin.dpToPx(binding.root.context)

        // The first row of a block gets 20dp above it; for example, header true and tail false
        // gives secondaryLayout padding (0, 20dp, 0, 0).
        val headerPadding: Int = if (description.header) {
            binding.root.context.floatDpToPx(20f)
        } else {
            0
        }

        // Padding is set on every bind, so a reused holder loses space left over from an earlier
        // tail item.
        val footerPadding: Int = if (description.tail) {
            binding.root.context.floatDpToPx(20f)
        } else {
            0
        }

        binding.secondaryLayout.setPadding(0, headerPadding, 0, footerPadding)
        // Each side gets 8dp plus half the margin, using integer division; a margin of 11px adds
        // 5px to the top and 5px to the bottom, and 1px is dropped.
        binding.titleText.setPadding(binding.titleText.paddingLeft,
            binding.root.context.floatDpToPx(8f) + verticalMargin / 2,
            binding.titleText.paddingRight,
            binding.root.context.floatDpToPx(8f) + verticalMargin / 2);

        binding.titleText.text = description.texts.spannableString(description.fontSetting)

        binding.titleText.let {
            // The pixel value is used as extra spacing with a multiplier of 1, so each line grows
            // by exactly that amount.
            val lineSpacing = description.fontSetting.lineSpacing.dpToPx(binding.titleText.context)
            it.setLineSpacing(lineSpacing.toFloat(), 1f)
        }

        binding.titleText.setBackgroundStyle(description.backgroundStyle)
        binding.secondaryLayout.setOnClickListener { getHolderEvent<ChatDescriptionListener>()?.onDescriptionClick() }
        // Returning true consumes the long press, so releasing the finger does not also fire
        // onDescriptionClick.
        binding.secondaryLayout.setOnLongClickListener {
            getHolderEvent<ChatDescriptionListener>()?.onDescriptionLongClick()
            true
        }
    }

    class ChatDescriptionDiffCallback : DiffUtil.ItemCallback<Chat.Description>() {

        /**
         * Rows are matched by id only; equals then decides whether a matched row needs rebinding.
         */
        override fun areItemsTheSame(oldItem: Chat.Description, newItem: Chat.Description): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Chat.Description, newItem: Chat.Description): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        /**
         * The factory ignores the recycled view pool and only inflates the description layout.
         */
        @JvmField
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> ChatDescriptionHolder =
            { parent, holderEvent, _ ->
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.chat_description_item, parent, false)
                ChatDescriptionHolder(view, holderEvent)
            }

        @JvmField
        val diffCallback = ChatDescriptionDiffCallback()
    }
}
