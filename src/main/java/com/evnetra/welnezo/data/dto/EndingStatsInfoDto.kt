/*
 * Ties one set of ending statistics to its story and chapter by ids, index and names.
 */
package com.evnetra.welnezo.data.dto

import app.graphql.adapter2.EndingStats

data class EndingStatsInfoDto(
    val storyId: Int,
    val storyName: String,
    val chapterId: Int,
    val chapterIndex: Int,
    val chapterName: String,
    val endingStatsDto: EndingStats,
)
