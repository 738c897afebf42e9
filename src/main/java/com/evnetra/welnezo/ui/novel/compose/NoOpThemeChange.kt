/*
 * Theme callback that accepts any NovelTheme and does nothing, so selections have no effect.
 */
package com.evnetra.welnezo.ui.novel.compose

import com.evnetra.welnezo.model.webnovel.NovelTheme

@Suppress("FunctionNaming")
private object NoOpThemeChange : (NovelTheme) -> Unit {
    @Suppress("EmptyFunctionBlock")
    override fun invoke(theme: NovelTheme) {
    }
}
