/*
 * Int callback whose body is empty, so every value passed is dropped.
 */
package com.evnetra.welnezo.ui.novel.compose

@Suppress("FunctionNaming")
private object NoOpIntChange4 : (Int) -> Unit {
    @Suppress("EmptyFunctionBlock")
    override fun invoke(value: Int) {
    }
}
