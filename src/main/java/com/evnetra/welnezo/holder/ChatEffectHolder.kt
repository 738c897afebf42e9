/*
 * Provides a list row for Chat.Effect items. The companion's factory inflates the effect layout
 * and wraps it in this holder. Its DiffUtil callback treats items with equal ids as the same row
 * and uses equals to decide whether that row must be rebound.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Chat
import event.HolderEvent

// TODO 이펙트 가 생기면 처리되야함
class ChatEffectHolder(
    view: View,
    holderEvent: HolderEvent
) : AutoBindViewHolder(view, holderEvent){

    override fun bind(item: Any) {
        // The cast throws ClassCastException if the adapter passes any other item type.
        val effect = item as Chat.Effect
    }

    companion object {
        /**
         * The factory's recycled view pool argument is unused.
         */
        @JvmField
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> ChatEffectHolder =
            { parent, holderEvent, _ ->
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.chat_effect_item, parent, false)
                ChatEffectHolder(view, holderEvent)
            }

        @JvmField
        val diffCallback = ChatEffectDiffCallback()
    }

    class ChatEffectDiffCallback : DiffUtil.ItemCallback<Chat.Effect>() {

        override fun areItemsTheSame(oldItem: Chat.Effect, newItem: Chat.Effect): Boolean {
            // Matching by id lets DiffUtil keep an effect row in place across list updates.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Chat.Effect, newItem: Chat.Effect): Boolean {
            // Contents are compared with equals on the whole item.
            return oldItem == newItem
        }
    }
}
