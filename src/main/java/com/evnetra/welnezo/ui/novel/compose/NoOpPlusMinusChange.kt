/*
 * Int callback that drops every value it receives without any effect.
 */
package com.evnetra.welnezo.ui.novel.compose

@Suppress("FunctionNaming")
private object NoOpPlusMinusChange : (Int) -> Unit {
    @Suppress("EmptyFunctionBlock")
    override fun invoke(value: Int) {
    }
}
