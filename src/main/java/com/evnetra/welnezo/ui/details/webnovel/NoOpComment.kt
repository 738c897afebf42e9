/*
 * Parameterless callback that does nothing, for any slot that needs a () -> Unit.
 */
package com.evnetra.welnezo.ui.details.webnovel

internal object NoOpComment : () -> Unit {
    override fun invoke() = Unit
}
