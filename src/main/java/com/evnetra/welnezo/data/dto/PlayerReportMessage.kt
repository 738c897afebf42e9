/*
 * Pairs a story id with a message; the annotation has Moshi generate its JSON adapter.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayerReportMessage(val storyId: Int, val message: String)
