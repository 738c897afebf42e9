/*
 * Maps each response of the chapter comments query into a CommentsEntity, using the owning use
 * case's mapper and the request's user id.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.CommentsDto
import app.request2.CommentQueryParams
import com.evnetra.welnezo.usecase.entities.CommentsEntity
import io.reactivex.rxjava3.functions.Function

class CommentsPageMapper(
    private val useCase: GetCommentsUseCaseImpl,
    private val args: CommentQueryParams.Param,
) : Function<CommentsDto, CommentsEntity> {
    override fun apply(dto: CommentsDto): CommentsEntity {
        // The result is blind exactly when the request says nested comments may not be written.
        return useCase.mapper.toCommentsEntity(
            commentsDto = dto,
            userId = args.userId,
            isBlind = !args.canWriteNestedComment,
        )
    }
}
