/*
 * Click callback with an empty body, so invoking it has no effect.
 */
package com.evnetra.welnezo.ui.novel.compose

@Suppress("FunctionNaming")
private object NoOpLeftIconClick : () -> Unit {
    @Suppress("EmptyFunctionBlock")
    override fun invoke() {
    }
}
