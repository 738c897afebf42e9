/*
 * Wraps a comment list with a page number that may be null.
 */
package com.evnetra.welnezo.data.dto

import app.graphql.adapter2.CommentListDto

data class CommentsDto(
    val commentListDto: CommentListDto,
    val page: Int?
)
