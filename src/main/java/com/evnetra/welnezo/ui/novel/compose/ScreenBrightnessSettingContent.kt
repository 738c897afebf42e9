/*
 * Composable lambda object that draws the screen brightness setting.
 */
package com.evnetra.welnezo.ui.novel.compose

import androidx.compose.runtime.Composable

/**
 * The captured brightness becomes the control's initial value, and each brightness change goes to
 * the stored callback.
 */
private class ScreenBrightnessSettingContent(
    private val currentBrightness: Int,
    private val onBrightnessChange: (Int) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ScreenBrightnessSetting(initialValue = currentBrightness, onBrightnessChange = onBrightnessChange)
    }
}
