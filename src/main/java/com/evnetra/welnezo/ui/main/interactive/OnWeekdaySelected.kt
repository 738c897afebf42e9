/*
 * Passes the chosen weekday tab to the view model's selectWeekday as a one-argument function
 * value.
 */
package com.evnetra.welnezo.ui.main.interactive

import com.evnetra.welnezo.model.home.WeekdayTab

class OnWeekdaySelected(
    private val viewModel: InteractiveTabViewModel
) : (WeekdayTab) -> Unit {

    override fun invoke(weekdayTab: WeekdayTab) {
        viewModel.selectWeekday(weekdayTab)
    }
}
