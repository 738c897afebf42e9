package com.evnetra.welnezo.ui.common.compose.util

class IntervalDebouncedEvent(
    private val intervalMillis: Long,
) : DebouncedEvent {
    /**
     * Time when the last event occurred
     */
    private var lastEventTime: Long = 0L

    /**
     * The time resets even when dropped, so taps every 200 ms with 300 ms interval keep being
     * dropped.
     */
    override fun handle(event: () -> Unit) {
        val currentTime = System.currentTimeMillis()

        // Ensure the time interval to prevent rapid successive clicks
        if (currentTime - lastEventTime >= intervalMillis) {
            event()
        }

        // Update the last click time to the current time.
        lastEventTime = System.currentTimeMillis()
    }
}
