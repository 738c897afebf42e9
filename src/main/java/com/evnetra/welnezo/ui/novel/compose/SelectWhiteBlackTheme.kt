/*
 * Click handler that always reports NovelTheme.WHITE_BLACK to the stored theme callback.
 */
package com.evnetra.welnezo.ui.novel.compose

import com.evnetra.welnezo.model.webnovel.NovelTheme

private class SelectWhiteBlackTheme(
    private val onThemeClick: (NovelTheme) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onThemeClick(NovelTheme.WHITE_BLACK)
    }
}
