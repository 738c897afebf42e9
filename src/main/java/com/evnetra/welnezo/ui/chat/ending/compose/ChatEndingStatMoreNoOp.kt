/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.evnetra.welnezo.ui.chat.ending.compose

internal object ChatEndingStatMoreNoOp : Function0<Unit> {
    override fun invoke() = Unit
}
