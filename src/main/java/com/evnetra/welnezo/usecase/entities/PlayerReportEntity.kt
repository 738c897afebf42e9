/*
 * Bundles report, story, user and ending identifiers with a URL and a nullable message.
 */
package com.evnetra.welnezo.usecase.entities

data class PlayerReportEntity(
    val storyId: Int,
    val storyName: String,
    val reportId: Int,
    val userId: Int,
    val endingId: Int,
    val url: String,
    val message: String?,
)
