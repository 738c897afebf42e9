/*
 * Immutable comment value using CommonCommentEntity's nested story and chapter types, plus
 * content, like count, isReply flag and nullable isRealtimeUpdate.
 */
package com.evnetra.welnezo.usecase.entities

data class ResponseCommentEntity(
    val ccId: Int,
    val story: CommonCommentEntity.CommentStoryEntity,
    val chapter: CommonCommentEntity.CommentChapterEntity,
    val content: String,
    val numOfLikes: Int,
    val isReply: Boolean,
    val isRealtimeUpdate: Boolean?
)
