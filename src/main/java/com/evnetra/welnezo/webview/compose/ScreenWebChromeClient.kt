package com.evnetra.welnezo.webview.compose

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Hands a page's file chooser request to onShowImageChooser; without one the request is declined.
 */
class ScreenWebChromeClient(
    private val onShowImageChooser: ((ValueCallback<Array<Uri>>?) -> Unit)?,
) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        val chooser = onShowImageChooser ?: return false
        chooser(filePathCallback)
        return true
    }
}
