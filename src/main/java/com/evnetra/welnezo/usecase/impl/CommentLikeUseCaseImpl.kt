/*
 * Sends a like for a comment or reply and emits the entity with its like count raised locally by
 * CommentLikeCountMapper.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import com.evnetra.welnezo.usecase.CommentLikeParams

class CommentLikeUseCaseImpl @Inject constructor(
    private val apiService: StoryApiService
) : CommentLikeParams {
    override fun invoke(args: CommentLikeParams.CommentLikeParam): Observable<CommonCommentEntity> {
        val entity = args.entity
        // The comment is identified by the chapter id and ccId taken from the entity passed in
        // args.
        return apiService.getWelneZoCount(
            chapterId = entity.chapter.chapterId,
            ccId = entity.ccId
        )
            .map(CommentLikeCountMapper(args))
    }
}
