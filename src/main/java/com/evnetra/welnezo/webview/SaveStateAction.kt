/*
 * Passes the outgoing Bundle to the view model to save WebView state.
 */
package com.evnetra.welnezo.webview

import android.os.Bundle

internal fun rememberOnSaveState(
    activity: WebViewActivity,
) = object : (Bundle) -> Unit {
    override operator fun invoke(outState: Bundle) =
        activity.viewModel.saveWebViewState(outState)
}
