/*
 * Runnable that resumes the fragment's chat through its view model.
 */
package com.evnetra.welnezo.ui.chat

class SendViewModelRunnable(val fragment: BaseChatFragment<*>) : Runnable {

	override fun run() {
		fragment.viewModel.resumeChat()
	}
}
