package com.evnetra.welnezo.webview

import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.CoroutineScope

internal fun ObserveReloadEvents(
    activity: WebViewActivity,
    viewModel: WebViewViewModel,
): suspend CoroutineScope.() -> Unit = {
    viewModel.reloadEventsFlow.collect { url ->
        try {
            // Exceptions are swallowed so one unopenable URL does not stop later events.
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            )
        } catch (e: Exception) {
            // Nothing to do when no app can open the link
        }
    }
}
