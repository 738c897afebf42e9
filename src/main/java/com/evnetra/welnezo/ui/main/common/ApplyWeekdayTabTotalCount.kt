/*
 * Writes the given count into the view model's weekday tab total-count state.
 */
package com.evnetra.welnezo.ui.main.common

private suspend fun CommonBottomTabViewModel<*>.applyWeekdayTabTotalCount(count: Int) {
    weekdayTabTotalCount.value = count
}
