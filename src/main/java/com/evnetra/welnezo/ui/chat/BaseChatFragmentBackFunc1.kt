/*
 * Back callback that hides the system bars, then tells the chat view model about back navigation.
 */
package com.evnetra.welnezo.ui.chat

internal class BaseChatFragmentBackFunc1(private val receiver: BaseChatFragment<BaseChatViewModel>): Function0<Unit> {
    override fun invoke() {
        receiver.hideSystemBars()
        receiver.viewModel.onBackNavigation()
    }
}
