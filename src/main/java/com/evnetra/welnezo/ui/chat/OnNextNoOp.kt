/*
 * A file-private no-argument callback that does nothing when invoked.
 */
package com.evnetra.welnezo.ui.chat

private object OnNextNoOp : () -> Unit {
    private const val ZERO = 0
    override fun invoke() = Unit
}
