/*
 * Shows queued strings one at a time in an overlay. showNext takes the head of queue, makes the
 * inner layout visible at once, and fadeOut then waits displayDuration before a 300 ms fade. When
 * the fade ends, hide clears isShowing, calls onHidden and calls showNext again, so the queue
 * keeps draining until it is empty.
 */
package com.evnetra.app.core.views.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.evnetra.welnezo.R
import java.util.LinkedList

class PrimaryToast constructor(
    context: Context,
    attrs: AttributeSet? = null
): FrameLayout(context, attrs) {

    private val layout: ViewGroup by lazy { findViewById<ViewGroup>(R.id.layout_toast) }
    private val textView: TextView by lazy { findViewById<TextView>(R.id.text_toast) }

    /**
     * Callers add strings here and then call showNext to start; later items are picked up as each
     * earlier one finishes.
     */
    val queue = LinkedList<String>()

    var isShowing = false

    var onHidden: (() -> Unit)? = null
    var displayDuration: Long = 1000

    init {
        View.inflate(context, R.layout.primary_toast_layout, this)
        layout.setVisibility(View.GONE)
    }

    private fun show() {
        isShowing = true
        layout.alpha = 0f
        layout.visibility = View.VISIBLE
    }

    private fun fadeOut() {
        if (isShowing) {
            layout.animate()
                .alpha(0f)
                .withEndAction(::hide)
                .setStartDelay(displayDuration)
                .setDuration(300)
                .start()
        }
    }

    private fun hide() {
        isShowing = false
        alpha = 1f
        layout.visibility = View.GONE
        onHidden?.invoke()
        showNext()
    }

    fun showNext() {
        if (isShowing) {
            // Cancelling drops the pending fade, so hide and onHidden do not run for the message
            // that is cut short.
            layout.animate().cancel()
            layout.visibility = View.GONE
            isShowing = false
        }

        if (queue.isNotEmpty()) {
            val text = queue.poll() ?: return
            textView.setText(text)
            layout.animate()
                .withStartAction(::show)
                .alpha(1f)
                .setDuration(0)
                .setStartDelay(0)
                .withEndAction(::fadeOut).start()
        }
    }
}
