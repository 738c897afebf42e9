/*
 * Copies a brightness reading into Compose state, so any composable reading that state recomposes.
 */
package com.evnetra.welnezo.ui.novel.compose

import androidx.compose.runtime.MutableState

private fun applyBrightnessValue(
    currentBrightness: Int,
    brightnessValue: MutableState<Int>,
) {
    brightnessValue.value = currentBrightness
}
