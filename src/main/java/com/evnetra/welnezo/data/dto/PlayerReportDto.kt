/*
 * Groups a report id with its story, story name, URL and ending id.
 */
package com.evnetra.welnezo.data.dto

data class PlayerReportDto(
    val reportId: Int,
    val storyId: Int,
    val storyName: String,
    val url: String,
    val endingId: Int,
)
