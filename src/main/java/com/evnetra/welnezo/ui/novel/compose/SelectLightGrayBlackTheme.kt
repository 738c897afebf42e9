/*
 * Click handler that always reports NovelTheme.LIGHT_GRAY_BLACK to the stored theme callback.
 */
package com.evnetra.welnezo.ui.novel.compose

import com.evnetra.welnezo.model.webnovel.NovelTheme

private class SelectLightGrayBlackTheme(
    private val onThemeClick: (NovelTheme) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onThemeClick(NovelTheme.LIGHT_GRAY_BLACK)
    }
}
