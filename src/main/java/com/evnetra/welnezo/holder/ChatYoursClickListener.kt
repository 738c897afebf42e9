/*
 * Turns a click on a Chat.Yours message into a call on the holder's listener, which must be a
 * ChatYoursHolderEvents. The holder-first constructor gives kind 0, which triggers an action with
 * the item's name; the item-first constructor gives kind 1, which requests text-to-speech.
 */
package com.evnetra.welnezo.holder

import android.view.View
import com.evnetra.welnezo.model.Chat

class ChatYoursClickListener private constructor(val kind: Int, val holder: ChatYoursHolder, val text: CharSequence, val item: Chat.Yours) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Kind 1 clicks do nothing when the item has no ttsOption.
            1 -> item.ttsOption?.let { callback ->
                (holder.listener as ChatYoursHolder.ChatYoursHolderEvents).onTtsRequested(text.toString(), callback)
            }
            else -> (holder.listener as ChatYoursHolder.ChatYoursHolderEvents)
                .onActionTriggered(text.toString(), item.name)
        }
    }

    constructor(holder: ChatYoursHolder, text: CharSequence, item: Chat.Yours) :
            this(0, holder, text, item)

    constructor(item: Chat.Yours, holder: ChatYoursHolder, text: CharSequence) :
            this(1, holder, text, item)
}
