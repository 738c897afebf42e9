/*
 * Handles a long press on a chat holder view. Kind 0 calls onDescriptionLongClick and any other
 * kind calls onDismiss. Both return false, so the press is left unconsumed.
 */
package com.evnetra.welnezo.holder

import android.view.View

class ChatYoursLongClickListener(val holder: ChatYoursHolder, val kind: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        return when (kind) {
            0 -> (holder.listener as ChatYoursHolder.ChatYoursHolderEvents).onDescriptionLongClick().let { false }
            else -> (holder.listener as ChatYoursHolder.ChatYoursHolderEvents).onDismiss().let { false }
        }
    }
}
