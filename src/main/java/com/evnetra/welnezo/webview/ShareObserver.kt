/*
 * Builds a coroutine block that shows the system share chooser, as plain text, for each URL from
 * the navigation event flow.
 */
package com.evnetra.welnezo.webview

import android.content.Intent
import kotlinx.coroutines.CoroutineScope

internal fun ObserveNavigationEvents(
    activity: WebViewActivity,
    viewModel: WebViewViewModel,
): suspend CoroutineScope.() -> Unit = {
    viewModel.navigationEventsFlow.collect { url ->
        try {
            // Exceptions from starting the chooser are swallowed so collection continues for later
            // URLs.
            activity.startActivity(
                Intent.createChooser(
                    Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, url)
                        type = "text/plain"
                    },
                    null,
                ),
            )
        } catch (e: Exception) {
            // Sharing failures are ignored
        }
    }
}
