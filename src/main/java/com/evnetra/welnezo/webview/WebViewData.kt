/*
 * Holds a page URL and key-value pairs for local storage, both empty by default.
 */
package com.evnetra.welnezo.webview

data class WebViewData(
        val url: String = "",
        val localStorageParams: Map<String, String> = emptyMap()
)
