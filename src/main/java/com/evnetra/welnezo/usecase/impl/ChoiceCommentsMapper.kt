/*
 * Maps one page of comments for a choice through the use case's mapper, turning the nested-comment
 * permission around into isBlind.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.CommentsDto
import com.evnetra.welnezo.usecase.entities.CommentsEntity
import app.request2.CommentQueryParams
import io.reactivex.rxjava3.functions.Function

/**
 * Used for choice queries; converts as CommentsPageMapper does.
 */
class ChoiceCommentsMapper(
    private val useCase: GetCommentsUseCaseImpl,
    private val args: CommentQueryParams.Param,
) : Function<CommentsDto, CommentsEntity> {
    /**
     * A user who can't write nested comments gets isBlind true; userId is passed through
     * unchanged.
     */
    override fun apply(dto: CommentsDto): CommentsEntity =
        useCase.mapper.toCommentsEntity(
            commentsDto = dto,
            userId = args.userId,
            isBlind = !args.canWriteNestedComment,
        )
}
