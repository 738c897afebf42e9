/*
 * Exposes one comment by id as a Flow of comment entities, handing the raw comment stream and this
 * use case to CommentEntityFlow.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.request2.CommentIdParams
import kotlinx.coroutines.flow.Flow
import app.graphql.adapter2.CommentDto
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import app.mapper.CommentsMapper

/**
 * apiService and commentMapper are public vals, so CommentEntityFlow can reach them through the
 * instance it receives.
 */
class GetCommentUseCaseImpl(
    val apiService: StoryApiService,
    val commentMapper: CommentsMapper
) : CommentIdParams {
    /**
     * The comment with the given id; CommentEntityFlow maps it for the logged-in user.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(params: CommentIdParams.Param): Flow<CommonCommentEntity.CommentEntity> =
        CommentEntityFlow(apiService.getComment(params.commentId) as Flow<CommentDto>, this)
}
