/*
 * Wraps finishing the activity as a no-argument callback object.
 */
package com.evnetra.welnezo.webview

internal fun rememberOnClose(
    activity: WebViewActivity,
) = object : () -> Unit {
    override fun invoke() =
        activity.finish()
}
