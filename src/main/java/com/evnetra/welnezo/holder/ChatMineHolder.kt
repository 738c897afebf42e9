/*
 * Builds and binds the list row for the user's own chat messages, creating the view in code rather
 * than from a layout. CREATOR assembles a CharacterTalkMineView with a ComposeView child and wraps
 * it in a holder. bind hands each Chat.Mine to that view and forwards the view's text callback to
 * the Listener as a text-to-speech request. DIFF_CALLBACK lets list diffing match rows by id and
 * redraw them only when equals reports a change.
 */
package com.evnetra.welnezo.holder

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.model.Chat
import com.evnetra.welnezo.ui.chat.item.CharacterTalkMineView
import event.HolderEvent

class ChatMineHolder(view: CharacterTalkMineView, holderEvent: HolderEvent) :
    AutoBindViewHolder(view, holderEvent) {

    /**
     * Kept as a plain View, and bind casts it back to CharacterTalkMineView; the cast holds
     * because CREATOR only ever builds that type.
     */
    val view: View = view

    interface Listener : HolderEvent {
        fun onTtsRequested(text: String, ttsOption: Chat.TTSOption)
    }

    companion object {
        /**
         * The recycled view pool argument is ignored.
         */
        val CREATOR = { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
            val context = parent.context
            CharacterTalkMineView(context, null, 0).apply {
                val composeView = ComposeView(context).apply {
                    // Disposing on lifecycle destruction rather than on detach keeps the
                    // composition alive while RecyclerView detaches and reattaches the row during
                    // scrolling.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                }
                // The ComposeView is both stored on the item view and added as its child, at full
                // width and wrapping its content height.
                this.composeView = composeView

                addView(
                    composeView,
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                )
            }.let { ChatMineHolder(it, holderEvent) }
        }

        val DIFF_CALLBACK = DiffCallback()
    }

    /**
     * The Listener cast sits inside the ttsOption block, so holderEvent must implement Listener
     * only for items that carry TTS settings; otherwise the cast throws when the view reports
     * text.
     */
    override fun bind(item: Any) {
        val items = item as Chat.Mine

        (view as CharacterTalkMineView).setData(item) {
            // Text-to-speech is only requested when the message carries TTS settings
            items.ttsOption?.also { ttsOption ->
                (holderEvent as Listener).onTtsRequested(it, ttsOption)
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<Chat.Mine>() {
        override fun areItemsTheSame(oldItem: Chat.Mine, newItem: Chat.Mine): Boolean {
            // A matching id means the same row, so changed content yields an in-place rebind
            // rather than a remove and insert.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Chat.Mine, newItem: Chat.Mine): Boolean {
            return oldItem == newItem
        }
    }
}
