/*
 * A shared no-argument callback whose invoke returns without any effect.
 */
package com.evnetra.welnezo.ui.common.compose.list

internal object WeekdayTabListRandomStoryClickNoOp : Function0<Unit> {
    override fun invoke() {
    }
}
