/*
 * Maps each response of the story-wide comments query into a CommentsEntity, using the owning use
 * case's mapper and the request's parameters.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.CommentsDto
import app.request2.CommentQueryParams
import com.evnetra.welnezo.usecase.entities.CommentsEntity
import io.reactivex.rxjava3.functions.Function

class CommentsListMapper(
    private val useCase: GetCommentsUseCaseImpl,
    private val args: CommentQueryParams.Param,
) : Function<CommentsDto, CommentsEntity> {
    override fun apply(dto: CommentsDto): CommentsEntity {
        // isBlind is the negation of canWriteNestedComment, so a request that allows nested
        // comments gives false here.
        return useCase.mapper.toCommentsEntity(
            commentsDto = dto,
            userId = args.userId,
            isBlind = !args.canWriteNestedComment,
        )
    }
}
