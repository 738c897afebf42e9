package com.evnetra.welnezo.ui.main.interactive

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.ui.geometry.Offset

/**
 * Scrolls this state by the negated vertical component of [available].
 */
suspend fun ScrollState.scrollByAvailable(available: Offset) {
    // scrollBy moves toward the end for positive values, so y = -40 scrolls 40 pixels forward and
    // y = 40 scrolls back.
    scrollBy(-available.y)
}
