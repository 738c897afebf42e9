/*
 * Maps a failure from loading an instant test to an ErrorState.FinishError, posted on the view
 * model's errorEvent.
 */
package com.evnetra.welnezo.ui.chat

import app.welnezo.ending.ErrorState
import com.evnetra.app.core.exception.WelneZoException
import event.Event2

class InstantTestLoadErrorHandler(
	private val viewModel: InstantTestViewModel
) : (Throwable) -> Unit {
	override fun invoke(e: Throwable) {
		// Unauthorized gets a permission-specific message; any other Throwable uses FinishError's
		// default argument.
		if(e is WelneZoException.Unauthorized) {
			viewModel.errorEvent.value = Event2(ErrorState.FinishError(com.evnetra.welnezo.R.string.common_toast_title_not_exist_test_session_permission))
		}
		else {
			viewModel.errorEvent.value = Event2(ErrorState.FinishError())
		}
	}
}
