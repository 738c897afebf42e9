/*
 * Wraps each received choice statistics entity in an Event2 and posts it to the view model's
 * _statisticsEvent.
 */
package com.evnetra.welnezo.ui.chat

import com.evnetra.welnezo.usecase.entities.ChoiceStatisticsEntity
import event.Event2

class InstantTestStatisticsHandler(
	private val viewModel: InstantTestViewModel
) : (ChoiceStatisticsEntity) -> Unit {
	override fun invoke(it: ChoiceStatisticsEntity) {
		viewModel._statisticsEvent.value = Event2(it)
	}
}
