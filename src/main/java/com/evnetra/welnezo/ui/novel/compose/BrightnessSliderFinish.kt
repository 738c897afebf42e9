/*
 * Slider finish handler that re-sends the last integer brightness held in shared state.
 */
package com.evnetra.welnezo.ui.novel.compose

import androidx.compose.runtime.MutableState

private class BrightnessSliderFinish(
    private val brightnessValue: MutableState<Int>,
    private val onBrightnessChange: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Reads the state rather than the slider, so this matches the last change value.
        onBrightnessChange(brightnessValue.value)
    }
}
