/*
 * Groups a story's detail with its chapters and optional chapters needing purchase.
 */
package com.evnetra.welnezo.usecase.entities

data class StoryDetailsEntity(
    val detail: DetailEntity,
    val chapters: List<ChapterEntity>,
    val needPurchaseChapters: NeedPurchaseChaptersEntity?
)
