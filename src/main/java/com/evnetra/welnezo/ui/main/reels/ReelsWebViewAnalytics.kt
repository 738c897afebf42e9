/*
 * Moshi-mapped analytics event from the web view; vipType and data default to null when absent.
 */
package com.evnetra.welnezo.ui.main.reels

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReelsWebViewAnalytics(
    val eventName: String,
    val analyticsServiceType: String,
    val analyticsEventName: String,
    val vipType: String? = null,
    val data: Any? = null,
)
