package com.evnetra.welnezo.ui.chat

import com.evnetra.welnezo.testing.Launcher
import java.time.Duration

/** Runs the main looper until [what] holds (the backend answers on other threads), at most about a minute. */
internal fun waitFor(what: () -> Boolean): Boolean {
    repeat(200) { if (!what()) { Launcher.idle(Duration.ofMillis(300)); Thread.sleep(50) } }
    return what()
}
