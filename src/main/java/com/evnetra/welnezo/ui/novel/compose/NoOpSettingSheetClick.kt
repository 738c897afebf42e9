/*
 * Click callback that does nothing when invoked, having an empty body.
 */
package com.evnetra.welnezo.ui.novel.compose

@Suppress("FunctionNaming")
private object NoOpSettingSheetClick : () -> Unit {
    @Suppress("EmptyFunctionBlock")
    override fun invoke() {
    }
}
