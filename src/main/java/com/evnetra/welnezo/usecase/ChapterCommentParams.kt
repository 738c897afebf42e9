package com.evnetra.welnezo.usecase

import com.evnetra.welnezo.usecase.entities.StoryMetaEntity
import io.reactivex.rxjava3.core.Observable

/**
 * A story's statistics as shown beside its chapter comments.
 */
interface ChapterCommentParams {
    data class ChapterCommentParam(val storyId: Int)

    fun invoke(args: ChapterCommentParam): Observable<StoryMetaEntity>
}
