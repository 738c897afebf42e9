/*
 * Slider change handler that keeps an integer copy of the slider position in shared state.
 */
package com.evnetra.welnezo.ui.novel.compose

import androidx.compose.runtime.MutableState

private class BrightnessSliderChange(
    private val brightnessValue: MutableState<Int>,
    private val onBrightnessChange: (Int) -> Unit,
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        // toInt truncates toward zero, so 47.9 is stored as 47.
        brightnessValue.value = value.toInt()
        // Passes the stored integer, not the raw float.
        onBrightnessChange(brightnessValue.value)
    }
}
