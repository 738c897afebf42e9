/*
 * The client keeps no state beyond its constructor values. Page starts write into storage, and
 * finished pages and main-frame failures go out through the two callbacks.
 */
package com.evnetra.welnezo.webview.compose

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.evnetra.welnezo.webview.WebViewState
import org.json.JSONObject

/**
 * Puts the state's localStorage entries into each page as it starts, reports the page title when
 * it finishes, and reports a failed main-frame load.
 */
class ScreenWebViewClient(
    private val onReceivedError: () -> Unit,
    private val onReceivedTitle: (title: String) -> Unit,
    private val webViewState: WebViewState.Data,
) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Runs on every page start, so the entries are written again after each navigation.
        // JSONObject.quote turns key and value into JavaScript string literals, so a value
        // containing a quote stays one string.
        webViewState.data.localStorageParams.forEach { (key, value) ->
            view?.evaluateJavascript(
                "localStorage.setItem(${JSONObject.quote(key)}, ${JSONObject.quote(value)})",
                null
            )
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // A page without a title sends nothing.
        view?.title?.let(onReceivedTitle)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Failed images or scripts are ignored; only a main-frame failure reaches onReceivedError.
        if (request?.isForMainFrame == true) {
            onReceivedError()
        }
    }
}
