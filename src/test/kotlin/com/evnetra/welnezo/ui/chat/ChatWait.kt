package com.evnetra.welnezo.ui.chat

import com.evnetra.welnezo.testing.Launcher
import java.time.Duration

/**
 * Runs the main looper [step] by [step] until [what] holds (the backend answers on other threads), at most about a
 * minute of the app's time. A short step keeps the chat from playing on while an answer is on its way.
 */
internal fun waitFor(step: Long = 300, what: () -> Boolean): Boolean {
    repeat((60_000 / step).toInt()) { if (!what()) { Launcher.idle(Duration.ofMillis(step)); Thread.sleep(50) } }
    return what()
}
