/*
 * Builds a weekday parameter string and passes it to the view model's onClickRandom.
 */
package com.evnetra.welnezo.ui.main.interactive

import app.home.state.ComposeWeekDayTabParameterState
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig

class OnRandomClick(
    private val viewModel: InteractiveTabViewModel
) : () -> Unit {

    /**
     * Precondition: tabFilterState.currentState must hold a ComposeWeekDayTabParameterState,
     * because its weekday parameter fills the template through String.format.
     */
    override fun invoke() {
        // 선택된 요일 값을 화면 설정 문자열 형식에 넣는다
        val weekdayParam =
            ScreenCoverConfig.INTERACTIVE_WEEKDAY_TAB_WEEKDAY.template().format(
                (viewModel.tabFilterState.currentState.value as ComposeWeekDayTabParameterState)
                    .weekday.parameter()
            )
        viewModel.onClickRandom(endWeekdayParameter = weekdayParam)
    }
}
