package com.evnetra.app.core.views.common

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.evnetra.welnezo.R
import java.util.LinkedList

/**
 * A toast type view that stays for a couple of moments then fades out.
 * Pending messages are shown one after another; a message that is still shown
 * is cut off when the next one is presented.
 */
class AlphaToast : FrameLayout {
  private val layoutLazy = lazy { findViewById<ViewGroup>(R.id.layout_toast) }
  private val textViewLazy = lazy { findViewById<TextView>(R.id.text_toast) }

  private val layout: ViewGroup by layoutLazy
  private val textView by textViewLazy

  private var shown = false
  /**
   * Callers queue messages here, then call showNext; they are shown in insertion order.
   */
  val pendingMessages = LinkedList<String>()
  private val displayDuration = 1_000L

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
    inflate(context, R.layout.alpha_toast_layout, this)

    layout.visibility = GONE
  }

  /** Queues [message] and shows the next pending message. */
  fun setMessage(message: String) {
    pendingMessages.add(message)
    showNext()
  }

  fun showNext() {

    // Cancelling also skips the pending end action, so onHideFinished does not run twice and
    // double-advance the queue.
    if (shown) {
      // cancel the fade out animation started already
      layout.animate().cancel()
      layout.visibility = GONE
      shown = false
    }

    if (pendingMessages.isEmpty()) {
      return
    }

    // Empty was handled above, so poll yields a message here.
    val nextMessage: String = pendingMessages.poll() ?: return
    textView.text = nextMessage

    // Zero-length animation that only sequences steps: the start action makes the layout visible
    // at alpha 0, alpha then jumps to 1, and the end action schedules the fade-out.
    layout.animate()
      // opposite operation of fade out.
      .withStartAction { onShowStart(this) }
      .alpha(1f)
      .setDuration(0)
      .setStartDelay(0)
      .withEndAction { fadeOut(this) }
      .start()
  }

  companion object {
    fun fadeOut(toast: AlphaToast) {
      // Nothing to fade if showNext already hid this message.
      if (!toast.shown) {
        return
      }

      // The text stays 1000 ms, then fades over 300 ms, about 1.3 s per message.
      toast.layout.animate()
        .alpha(0f)
        .withEndAction { onHideFinished(toast) }
        .setStartDelay(toast.displayDuration)
        .setDuration(300)
        .start()
    }

    fun onShowStart(toast: AlphaToast) {
      toast.shown = true
      // initial operation of fade in
      toast.layout.alpha = 0f
      toast.layout.visibility = VISIBLE
    }

    fun onHideFinished(toast: AlphaToast) {
      toast.shown = false
      toast.alpha = 1f
      toast.layout.visibility = GONE

      // Chains to the next queued message; the loop stops when the queue is empty.
      toast.showNext()
    }
  }
}
