/*
 * Hides the menu and emits the state's URL, or else the URL flow's, as a toast event.
 */
package com.evnetra.welnezo.webview

internal fun rememberOnToast(
    activity: WebViewActivity,
    uiState: WebViewState,
) = object : () -> Unit {
    override fun invoke() {
        activity.viewModel.run {
            isMenuVisible.value = false
            toastEvents.tryEmit(uiState.data.url ?: urlFlow.value.data.url)
        }
    }
}
