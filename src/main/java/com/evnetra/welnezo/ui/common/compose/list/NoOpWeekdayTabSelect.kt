/*
 * Accepts a WeekdayTab and ignores it, because invoke has an empty body.
 */
package com.evnetra.welnezo.ui.common.compose.list

import com.evnetra.welnezo.model.home.WeekdayTab

internal object NoOpWeekdayTabSelect : Function1<WeekdayTab, Unit> {
    override fun invoke(tab: WeekdayTab) {
    }

}
