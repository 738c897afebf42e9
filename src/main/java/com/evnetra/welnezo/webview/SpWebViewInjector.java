package com.evnetra.welnezo.webview;

/**
 * The fragment component is cast to this to inject the story-play web view.
 */
public interface SpWebViewInjector {
    void injectSpWebView();
}
