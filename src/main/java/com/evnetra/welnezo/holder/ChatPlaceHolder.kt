/*
 * Binds a single text row of a chat list, the Chat.Place item, from the inflated chat_place_item
 * layout. CREATOR inflates the layout and wraps it in a holder. bind writes the item's text,
 * derives padding, font size and line spacing from its fontSetting, and routes clicks and long
 * clicks on the content area to the Listener. DIFF_CALLBACK matches rows by id and compares
 * content with equals.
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
import app.ui.binding.ChatPlaceBinding
import event.HolderEvent

class ChatPlaceHolder(view: View, holderEvent: HolderEvent) : AutoBindViewHolder(view, holderEvent) {

    /**
     * Bound once in the constructor, so every later bind reuses the same view references.
     */
    private val binding = ChatPlaceBinding.bind(view)

    interface Listener : HolderEvent {
        fun onDescriptionClick()
        fun onDescriptionLongClick()
    }

    companion object {

        val CREATOR = { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
            LayoutInflater.from(parent.context).inflate(R.layout.chat_place_item, parent, false)
                .let { ChatPlaceHolder(it, holderEvent) }
        }

        val DIFF_CALLBACK = DiffCallback()
    }

    override fun bind(item: Any) {
        val items = item as Chat.Place

        binding.contentText.text = items.text

        // Fixed 24dp top spacing plus half of the vertical margin on each side
        val verticalMargin = items.fontSetting.verticalMargin.dpToPx(binding.rootLayout.context)
        // Top padding is rebuilt from the fixed 24dp on every bind instead of being added to the
        // current padding, so rebinding a recycled holder never makes it grow. For example, a
        // converted margin of 10 gives 24dp plus 5 on top and 5 below, while 9 gives 4 and 4,
        // because integer division drops the odd pixel.
        val paddingTop = binding.rootLayout.context.floatDpToPx(24f) + verticalMargin / 2
        val paddingBottom = verticalMargin / 2
        binding.rootLayout.setPadding(
            binding.rootLayout.paddingLeft,
            paddingTop,
            binding.rootLayout.paddingRight,
            paddingBottom
        )
        // The unit is COMPLEX_UNIT_PX because the size is already converted to pixels, whereas the
        // one-argument setTextSize would read the value as sp.
        binding.contentText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            items.fontSetting.fontSize.dpToPx(binding.contentText.context).toFloat()
        )
        // The converted lineSpacing is added between lines, while the multiplier of 1 leaves the
        // font's own line height unchanged.
        binding.contentText.setLineSpacing(
            items.fontSetting.lineSpacing.dpToPx(binding.contentText.context).toFloat(),
            1f
        )

        // Listeners are replaced on every bind, and holderEvent must implement Listener or the
        // cast throws when the row is tapped.
        binding.contentLayout.setOnClickListener { (holderEvent as Listener).onDescriptionClick() }
        binding.contentLayout.setOnLongClickListener {
            (holderEvent as Listener).onDescriptionLongClick()
            // Returning true consumes the long press, so the click listener does not also fire for
            // it.
            true
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<Chat.Place>() {
        override fun areItemsTheSame(oldItem: Chat.Place, newItem: Chat.Place): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Chat.Place, newItem: Chat.Place): Boolean {
            return oldItem == newItem
        }
    }
}
