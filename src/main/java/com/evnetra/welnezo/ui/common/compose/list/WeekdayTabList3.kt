package com.evnetra.welnezo.ui.common.compose.list

internal object WeekdayTabList3 : Function0<Unit> {
    /**
     * It does nothing and returns immediately; use it where a callback is required.
     */
    override fun invoke() {
    }
}
