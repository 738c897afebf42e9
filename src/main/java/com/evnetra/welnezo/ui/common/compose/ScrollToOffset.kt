/*
 * Animates a tab scroll state to an absolute offset over 250 ms.
 */
package com.evnetra.welnezo.ui.common.compose

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy

suspend fun ScrollableTabData.scrollToOffset(calculatedOffset: Int) {
    val spec = tween<Float>(
        durationMillis = 250,
        easing = FastOutSlowInEasing
    )
    // animateScrollBy takes a relative distance, so the current position is subtracted first: at
    // 120 with a target of 300, it scrolls by 180.
    scrollState.animateScrollBy(
        value = (calculatedOffset - scrollState.value).toFloat(),
        animationSpec = spec
    )
}
