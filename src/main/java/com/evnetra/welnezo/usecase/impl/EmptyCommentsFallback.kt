/*
 * Ignores the given throwable and returns an empty comments DTO with no items, a total of zero and
 * a null anonymous user.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.CommentsDto
import io.reactivex.rxjava3.functions.Function
import app.graphql.adapter2.CommentListDto

object EmptyCommentsFallback : Function<Throwable, CommentsDto> {
    override fun apply(source: Throwable): CommentsDto {
        return CommentsDto(
            commentListTree = CommentListDto(
                items = listOf(),
                total = 0
            ), anonymousUser = null
        )
    }
}
