/*
 * Hides the menu and emits the state's URL, or else the URL flow's, as a navigation event.
 */
package com.evnetra.welnezo.webview

internal fun rememberOnNavigation(
    activity: WebViewActivity,
    uiState: WebViewState,
) = object : () -> Unit {
    override fun invoke() {
        activity.viewModel.run {
            isMenuVisible.value = false
            navigationEvents.tryEmit(uiState.data.url ?: urlFlow.value.data.url)
        }
    }
}
