package com.evnetra.welnezo.webview.compose

import android.webkit.ValueCallback

/**
 * Receives the result of a script run in the page; the screen does not use it.
 */
class JsResultCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String?) = Unit
}
