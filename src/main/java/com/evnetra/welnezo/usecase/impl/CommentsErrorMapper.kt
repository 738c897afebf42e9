/*
 * Maps any Throwable to a CommentsDto of CommentListDto(0, emptyList()) and null, ignoring the
 * error.
 */
package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.CommentListDto
import com.evnetra.welnezo.data.dto.CommentsDto
import io.reactivex.rxjava3.functions.Function

object CommentsErrorMapper : Function<Throwable, CommentsDto> {
    override fun apply(it: Throwable) = CommentsDto(
        CommentListDto(0, emptyList()),
        null
    )
}
