/*
 * Bundles a story's info and its ending stats from the finished-chapter query result.
 */
package com.evnetra.welnezo.data.dto

import app.graphql.operation.GetFinishedChapterInfoQuery

data class FinishedChapterInfoDto(
    val storyInfo: GetFinishedChapterInfoQuery.StoryInfo,
    val endingStats: GetFinishedChapterInfoQuery.EndingStats,
)
