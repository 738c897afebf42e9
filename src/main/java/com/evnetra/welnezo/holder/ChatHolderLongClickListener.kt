/*
 * Turns a long press on a chat list row into a call on that row's event listener. The integer type
 * fixed at construction picks both the holder class to cast to and the listener method to run:
 * types 0 to 3 call the description long-click handler, and any other value calls the dismiss
 * handler.
 */
package com.evnetra.welnezo.holder

import android.view.View
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder

class ChatHolderLongClickListener(val holder: AutoBindViewHolder, val type: Int) :
    View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // Each branch casts without checking, so type must match the holder's real class or the
        // press throws ClassCastException.
        when (type) {
            0 -> {
                val h = holder as ChatFullWidthImageHolder
                (h.holderEvent as ChatFullWidthImageHolder.ChatFullWidthImageEvents).onDescriptionLongClick()
            }
            1 -> {
                val h = holder as ChatFullWidthTextHolder
                (h.holderEvent as ChatFullWidthTextHolder.ChatFullWidthTextEvents).onDescriptionLongClick()
            }
            2 -> {
                val h = holder as ChatReviewStatisticsHolder
                (h.holderEvent as ChatReviewStatisticsHolder.Listener).onDescriptionLongClick()
            }
            3 -> {
                val h = holder as ChatTimeHolder
                (h.holderEvent as ChatTimeHolder.Listener).onDescriptionLongClick()
            }
            else -> {
                val h = holder as ChatYoursHolder
                (h.holderEvent as ChatYoursHolder.ChatYoursHolderEvents).onDismiss()
            }
        }
        // Every branch reaches this line, so the long press is always reported as not consumed.
        return false
    }
}
