package com.evnetra.welnezo.webview;

/**
 * The activity component is cast to this to inject WebViewActivity.
 */
public interface WebViewCallbacks {
    void injectWebViewActivity();
}
