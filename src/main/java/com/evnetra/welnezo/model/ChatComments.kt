/*
 * Pairs a list of comment entities with a separate total comment count.
 */
package com.evnetra.welnezo.model

import com.evnetra.welnezo.usecase.entities.CommonCommentEntity

data class ChatComments(val comments: List<CommonCommentEntity.CommentEntity>, val totalCommentsNum: Int)
