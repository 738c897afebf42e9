package com.evnetra.welnezo.webview

import kotlinx.coroutines.flow.update

/**
 * update retries on concurrent changes, so page comes from the latest state.
 */
internal fun rememberOnError(
    activity: WebViewActivity,
) = object : () -> Unit {
    // Switches the current state to Error while keeping its page data
    override fun invoke() =
        activity.viewModel.urlState.update { WebViewState.Error(it.data) }
}
