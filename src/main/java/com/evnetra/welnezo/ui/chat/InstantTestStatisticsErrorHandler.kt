/*
 * Reports any statistics loading failure as an ErrorState.NormalError on errorEvent, whatever the
 * exception type.
 */
package com.evnetra.welnezo.ui.chat

import app.welnezo.ending.ErrorState
import event.Event2

class InstantTestStatisticsErrorHandler(
	private val viewModel: InstantTestViewModel
) : (Throwable) -> Unit {
	override fun invoke(e: Throwable) {
		viewModel.errorEvent.value = Event2(ErrorState.NormalError())
	}
}
