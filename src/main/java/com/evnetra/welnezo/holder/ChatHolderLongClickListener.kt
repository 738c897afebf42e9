package com.evnetra.welnezo.holder

import android.view.View
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder

/**
 * The type picks the holder class; a holder of any other class throws ClassCastException.
 */
class ChatHolderLongClickListener(val holder: AutoBindViewHolder, val type: Int) :
    View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        when (type) {
            0 -> {
                val h = holder as ChatFullWidthImageHolder
                h.listener.onDescriptionLongClick()
            }
            1 -> {
                val h = holder as ChatFullWidthTextHolder
                h.listener.onDescriptionLongClick()
            }
            2 -> {
                val h = holder as ChatReviewStatisticsHolder
                h.listener.onDescriptionLongClick()
            }
            3 -> {
                val h = holder as ChatTimeHolder
                h.listener.onDescriptionLongClick()
            }
            else -> {
                // Any type other than 0–3, negatives included, expects a ChatYoursHolder and calls
                // onDismiss rather than onDescriptionLongClick.
                val h = holder as ChatYoursHolder
                h.listener.onDismiss()
            }
        }
        // Always false, so this listener never reports the long click as consumed.
        return false
    }
}
