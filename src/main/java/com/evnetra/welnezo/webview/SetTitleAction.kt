/*
 * Callback that forwards each new page title to the view model.
 */
package com.evnetra.welnezo.webview

internal fun rememberOnTitleChange(
    activity: WebViewActivity,
) = object : (String) -> Unit {
    override operator fun invoke(
        title: String,
    ) =
        activity.viewModel.setTitle(title)
}
