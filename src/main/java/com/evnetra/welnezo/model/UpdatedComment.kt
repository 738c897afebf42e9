/*
 * Pairs a choice id and its comment count with one comment entity.
 */
package com.evnetra.welnezo.model

import com.evnetra.welnezo.usecase.entities.CommonCommentEntity

data class UpdatedComment(
    val choiceId: Int,
    val commentCount: Int,
    val commentEntity: CommonCommentEntity.CommentEntity
)
