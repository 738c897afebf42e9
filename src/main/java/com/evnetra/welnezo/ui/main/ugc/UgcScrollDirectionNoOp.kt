/*
 * Scroll direction callback that ignores the flag and does nothing.
 */
package com.evnetra.welnezo.ui.main.ugc

internal object UgcScrollDirectionNoOp : (Boolean) -> Unit {
    override fun invoke(scrollUp: Boolean) = Unit
}
