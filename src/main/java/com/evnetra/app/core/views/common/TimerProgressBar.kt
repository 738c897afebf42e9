/*
 * A countdown bar inflated from timer_progress_bar. startCount loads a millisecond total into the
 * progress bar, then a coroutine lowers it by period every period milliseconds. Each step moves
 * the time label along the bar and updates the text and progress on the main thread. When the
 * count runs out, onTimeEnd runs on the main thread.
 */
package com.evnetra.app.core.views.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnetra.welnezo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TimerProgressBar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    private val progressBar by lazy { findViewById<ProgressBar>(R.id.progress_time) }
    private val timeText by lazy { findViewById<TextView>(R.id.text_time_text) }

    /**
     * Both the step size and the delay, in milliseconds.
     */
    val period = 10L
    private var countJob: Job? = null
    var onTimeEnd: () -> Unit = {}

    init {
        View.inflate(context, R.layout.timer_progress_bar, this)
    }

    fun cancelTimer() {
        countJob?.cancel()
    }

    fun startCount(timeMills: Int) {
        timeText.translationX = progressBar.measuredWidth.toFloat()
        progressBar.progress = timeMills
        progressBar.max = timeMills
        var value = timeMills.toLong()
        // A running countdown is cancelled, so only one job updates the views at a time.
        countJob?.cancel()
        countJob = CoroutineScope(Dispatchers.Default).launch {
            while (value >= 0) {
                val progressWidth = progressBar.measuredWidth
                // Gives the remaining share of the total: 2500 of 5000 gives 0.5, which puts the
                // label halfway along the bar.
                val progress = value.toFloat() / timeMills.toFloat()
                withContext(Dispatchers.Main) {
                    timeText.translationX = progressWidth * progress
                    progressBar.progress = value.toInt()
                    // Integer division shows whole seconds, so 2500 ms displays 2.
                    timeText.text = (value / 1000).toString()
                }

                value -= period
                // The loop exits as soon as value reaches 0 or below, so 0 is never drawn. For
                // example, a value of 10 is shown, drops to 0, and ends the loop.
                if (value <= 0) break
                delay(period)
            }
            withContext(Dispatchers.Main) {
                onTimeEnd()
            }
            // Clearing the field lets cancelTimer do nothing once the count has finished.
            countJob?.cancel()
            countJob = null
        }
    }

}
