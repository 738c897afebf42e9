/*
 * Click handler that always reports NovelTheme.DARK_GRAY_LIGHT_GRAY to the stored theme callback.
 */
package com.evnetra.welnezo.ui.novel.compose

import com.evnetra.welnezo.model.webnovel.NovelTheme

private class SelectDarkGrayLightGrayTheme(
    private val onThemeClick: (NovelTheme) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onThemeClick(NovelTheme.DARK_GRAY_LIGHT_GRAY)
    }
}
