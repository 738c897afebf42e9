/*
 * Converts an untyped CommentsDto emission into a comments entity, using the query's user id and
 * nested-comment flag.
 */
package com.evnetra.welnezo.usecase.impl

import app.request2.CommentQueryParams
import io.reactivex.rxjava3.functions.Function
import com.evnetra.welnezo.data.dto.CommentsDto

class CommentsDtoMapper(
    private val mapperHolder: GetCommentsUseCaseImpl,
    private val args: CommentQueryParams.Param
) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        // Any other input type throws ClassCastException here.
        val commentsDto = t as CommentsDto
        return mapperHolder.mapper.toCommentsEntity(
            commentsDto = commentsDto,
            loginUserId = args.userId,
            canWriteNestedComment = args.canWriteNestedComment
        )
    }
}
