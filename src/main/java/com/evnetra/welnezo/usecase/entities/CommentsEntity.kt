/*
 * Carries a list of comment entities, a nullable page number and a separate totalCount.
 */
package com.evnetra.welnezo.usecase.entities

data class CommentsEntity (val list: List<CommonCommentEntity.CommentEntity>, val page: Int?, val totalCount: Int)
