/*
 * A no-op zero-argument callback whose invoke returns without doing anything.
 */
package com.evnetra.welnezo.ui.common.compose.list

internal object DefaultEmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
