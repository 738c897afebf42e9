/*
 * A bridge message made of a required action name and an optional parameter map.
 */
package com.evnetra.welnezo.webview.bridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebViewResponse(val action: String, val parameter: Map<String, Any>?)
