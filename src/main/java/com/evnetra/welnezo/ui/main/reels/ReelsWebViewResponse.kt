/*
 * Moshi-parsed web view event carrying a drama id, an episode id and an optional redirect URL.
 */
package com.evnetra.welnezo.ui.main.reels

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReelsWebViewResponse(
    val eventName: String,
    val dramaId: Int,
    val episodeId: Int,
    val redirectUrl: String? = null,
)
