/*
 * Click handler that always reports NovelTheme.BLACK_WHITE to the stored theme callback.
 */
package com.evnetra.welnezo.ui.novel.compose

import com.evnetra.welnezo.model.webnovel.NovelTheme

private class SelectBlackWhiteTheme(
    private val onThemeClick: (NovelTheme) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onThemeClick(NovelTheme.BLACK_WHITE)
    }
}
