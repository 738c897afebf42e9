/*
 * Builds a coroutine block that copies each URL from the view model's toast event flow onto the
 * clipboard as an unlabeled plain-text clip.
 */
package com.evnetra.welnezo.webview

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal fun ObserveToastEvents(
    activity: WebViewActivity,
    viewModel: WebViewViewModel,
): suspend CoroutineScope.() -> Unit = {
    viewModel.toastEventsFlow.collect { url ->
        (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText(null, url))
    }
}
