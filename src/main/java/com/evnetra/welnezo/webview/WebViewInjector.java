package com.evnetra.welnezo.webview;

/**
 * The fragment component is cast to this to inject WebViewFragment.
 */
public interface WebViewInjector {
    void injectWebView();
}
