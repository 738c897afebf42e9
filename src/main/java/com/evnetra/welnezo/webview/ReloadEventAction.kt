/*
 * Hides the menu and emits the state's URL, or else the URL flow's, as a reload event.
 */
package com.evnetra.welnezo.webview

internal fun rememberOnReloadEvent(
    activity: WebViewActivity,
    uiState: WebViewState,
) = object : () -> Unit {
    override fun invoke() {
        activity.viewModel.run {
            isMenuVisible.value = false
            reloadEvents.tryEmit(uiState.data.url ?: urlFlow.value.data.url)
        }
    }
}
