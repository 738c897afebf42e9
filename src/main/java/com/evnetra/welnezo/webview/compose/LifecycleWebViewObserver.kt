package com.evnetra.welnezo.webview.compose

import android.os.Bundle
import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Follows the screen's lifecycle with the WebView: resumed with the screen, paused with it, and
 * its state handed to onSaveState when the screen stops.
 */
class LifecycleWebViewObserver(
    private val onSaveState: (Bundle) -> Unit,
    private val webView: WebView,
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        webView.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        webView.onPause()
    }

    override fun onStop(owner: LifecycleOwner) {
        val bundle = Bundle()
        webView.saveState(bundle)
        onSaveState(bundle)
    }
}
