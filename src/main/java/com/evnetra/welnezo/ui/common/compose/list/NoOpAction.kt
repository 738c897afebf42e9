/*
 * A zero-argument callback whose invoke returns at once, doing nothing.
 */
package com.evnetra.welnezo.ui.common.compose.list

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
