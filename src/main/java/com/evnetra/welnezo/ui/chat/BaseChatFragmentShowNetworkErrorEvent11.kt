/*
 * Callback that holds one ActionResult; invoking it asks the fragment's view model to retry with
 * that same value.
 */
package com.evnetra.welnezo.ui.chat

import app.request2.ActionResult

internal class BaseChatFragmentShowNetworkErrorEvent11(
    private val fragment: BaseChatFragment<BaseChatViewModel>,
    private val useCaseParam: ActionResult
):Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.retry(useCaseParam)
    }
}
