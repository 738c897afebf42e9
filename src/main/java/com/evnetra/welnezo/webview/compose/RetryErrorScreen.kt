package com.evnetra.welnezo.webview.compose

import androidx.compose.runtime.Composable

/**
 * The error screen of a web page that failed to load: a tap anywhere retries.
 */
@Composable
fun RetryErrorScreen(
    isWebView: Boolean,
    onRetry: () -> Unit,
) {
    ErrorLoadUrl(isDark = !isWebView, onClock = onRetry)
}
