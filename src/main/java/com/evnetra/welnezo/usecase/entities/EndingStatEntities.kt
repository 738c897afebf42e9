/*
 * Groups a story id and chapter name with that chapter's full ending statistics.
 */
package com.evnetra.welnezo.usecase.entities

data class EndingStatEntities (
    val storyId: Int,
    val chapterName: String,
    val endings: List<EndingStatEntity.Full>,
)
