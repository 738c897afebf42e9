/*
 * A parent comment with its reply list, a nullable page number and a total count.
 */
package com.evnetra.welnezo.usecase.entities

data class RepliesEntity(
    val parent: CommonCommentEntity.CommentEntity,
    val list: List<CommonCommentEntity.ReplyEntity>,
    val page: Int?,
    val totalCount: Int,
)
