/*
 * Int callback that ignores its argument and performs no action at all.
 */
package com.evnetra.welnezo.ui.novel.compose

@Suppress("FunctionNaming")
private object NoOpIntChange1 : (Int) -> Unit {
    @Suppress("EmptyFunctionBlock")
    override fun invoke(value: Int) {
    }
}
