/*
 * Callback object that asks the activity's view model to reload.
 */
package com.evnetra.welnezo.webview

internal fun rememberOnReload(
    activity: WebViewActivity,
) = object : () -> Unit {
    override fun invoke() =
        activity.viewModel.reload()
}
