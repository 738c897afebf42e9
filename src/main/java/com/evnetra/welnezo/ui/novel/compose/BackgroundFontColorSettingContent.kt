/*
 * Wraps the background and font colour setting as a composable lambda object.
 */
package com.evnetra.welnezo.ui.novel.compose

import androidx.compose.runtime.Composable
import com.evnetra.welnezo.model.webnovel.NovelTheme

/**
 * Each theme tap is forwarded unchanged to the stored callback.
 */
private class BackgroundFontColorSettingContent(
    private val onThemeClick: (NovelTheme) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BackgroundFontColorSetting(onThemeClick = onThemeClick)
    }
}
