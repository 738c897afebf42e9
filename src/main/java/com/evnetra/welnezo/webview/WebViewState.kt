/*
 * Represents a page as loading, loaded or failed. Loading always holds empty data.
 */
package com.evnetra.welnezo.webview

sealed class WebViewState(open val data: WebViewData) {
    data object Loading : WebViewState(WebViewData())
    data class Data(override val data: WebViewData) : WebViewState(data)
    data class Error(override val data: WebViewData) : WebViewState(data)
}
