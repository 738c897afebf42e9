/*
 * Float callback that discards every value it receives and does nothing.
 */
package com.evnetra.welnezo.ui.novel.compose

@Suppress("FunctionNaming")
private object NoOpFloatChange : (Float) -> Unit {
    @Suppress("EmptyFunctionBlock")
    override fun invoke(value: Float) {
    }
}
