/*
 * WebView callback that receives a WebView and leaves it untouched, doing nothing.
 */
package com.evnetra.welnezo.ui.novel.compose

import android.webkit.WebView

@Suppress("FunctionNaming")
private object NoOpWebViewAction : (WebView) -> Unit {
    @Suppress("EmptyFunctionBlock")
    override fun invoke(webView: WebView) {
    }
}
