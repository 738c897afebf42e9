/*
 * Keeps its clock against elapsed realtime. startCountDown records the end instant and the finish
 * callback, the timer is dropped on detach, and on reattach the count resumes from the time left.
 * render can be called before or after startCountDown. A timeout render stops any running count
 * and shows zero.
 */
package com.evnetra.welnezo.ui.common

import android.content.Context
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evnetra.welnezo.R
import java.util.Locale

/**
 * The remaining time of a time sale or of an ad pass, as "HH:mm:ss" after its label. [render] sets what it is
 * for and what a tap and the close button do; [startCountDown] runs the clock down and reports the end.
 */
class ExpireCountDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    enum class RenderType {
        SETUP_TIME_SALE,
        TIMEOUT_TIME_SALE,
        SETUP_SKIP_ADS,
        TIMEOUT_SKIP_ADS,
    }

    companion object {
        const val INIT_TRIGGER = 0
    }

    private val labelText = TextView(context)
    private val timeText = TextView(context)
    private val closeImage = ImageView(context)
    private var timer: CountDownTimer? = null
    /**
     * The elapsed-realtime instant the current count ends; onAttachedToWindow uses it to work out
     * the time left.
     */
    private var endAt = 0L
    /**
     * Non-null while a count runs or is paused by a detach. It is cleared on finish and on a
     * timeout render.
     */
    private var pendingFinish: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(labelText)
        addView(timeText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        closeImage.setImageResource(R.drawable.icon_close_x)
        closeImage.visibility = GONE
        addView(closeImage)
    }

    fun render(type: RenderType, onAction: (() -> Unit)?, onClose: (() -> Unit)?) {
        labelText.setText(
            when (type) {
                RenderType.SETUP_TIME_SALE, RenderType.TIMEOUT_TIME_SALE -> R.string.store_screen_label_time_sale_tag
                RenderType.SETUP_SKIP_ADS, RenderType.TIMEOUT_SKIP_ADS -> R.string.store_screen_label_adpass_tab
            }
        )
        // Timeout types cancel the timer and drop pendingFinish, so a later reattach does not
        // restart the count and the pending finish callback is never called.
        if (type == RenderType.TIMEOUT_TIME_SALE || type == RenderType.TIMEOUT_SKIP_ADS) {
            timer?.cancel()
            pendingFinish = null
            timeText.text = format(0)
        }
        // Passing null clears any earlier tap action.
        setOnClickListener(onAction?.let { action -> OnClickListener { action() } })
        closeImage.visibility = if (onClose != null) VISIBLE else GONE
        closeImage.setOnClickListener(onClose?.let { close -> OnClickListener { close() } })
    }

    fun startCountDown(millis: Long, onFinish: () -> Unit) {
        val onEnd = onFinish
        timer?.cancel()
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so endAt
        // stays valid across a detach.
        endAt = SystemClock.elapsedRealtime() + millis
        pendingFinish = onFinish
        timeText.text = format(millis)
        // Ticks once a second. For example, 90 500 ms left shows 00:01:30.
        timer = object : CountDownTimer(millis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                timeText.text = format(millisUntilFinished)
            }

            override fun onFinish() {
                timeText.text = format(0)
                // Clearing pendingFinish keeps a later reattach from restarting a finished count.
                pendingFinish = null
                onEnd()
            }
        }.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val finish = pendingFinish
        // Resumes only a count that a detach cut off, that is, with the timer null and a finish
        // pending. If the end passed while detached, the remaining millis are zero or negative,
        // and CountDownTimer then finishes at once.
        if (finish != null && timer == null) startCountDown(endAt - SystemClock.elapsedRealtime(), finish)
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        // Nulled so that onAttachedToWindow knows to resume.
        timer = null
        super.onDetachedFromWindow()
    }

    private fun format(millis: Long): String {
        // Negative input shows 00:00:00. For example, 3 725 000 ms is 3725 s, so it shows
        // 01:02:05. Hours are not capped at 24: 90 000 s shows 25:00:00. Locale.US keeps the
        // digits ASCII.
        val seconds = millis.coerceAtLeast(0) / 1000
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
