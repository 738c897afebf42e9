package com.evnetra.welnezo.usecase

import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import io.reactivex.rxjava3.core.Observable

/**
 * Likes a comment and answers the comment with its new like count.
 */
interface CommentLikeParams {
    data class CommentLikeParam(val entity: CommonCommentEntity)

    fun invoke(args: CommentLikeParam): Observable<CommonCommentEntity>
}
