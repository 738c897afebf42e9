package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.request2.CommentIdParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.mapper.CommentsMapper

class GetCommentUseCaseImpl(
    val apiService: StoryApiService,
    val commentMapper: CommentsMapper
) : CommentIdParams {
    operator fun invoke(params: CommentIdParams.Param): Flow<CommentEntity> {
        // A null response becomes an empty list. This path never pages, so canLoadMoreComments is
        // always false.
        return apiService.getComment(params.commentId).map {
            CommentEntity.Comments(
                it?.map { comment ->
                    val uiModelDto = UiModelDto(
                        type = comment.replies?.let { UiModelDto.TYPE_REPLY_COMMENT }
                            ?: UiModelDto.TYPE_COMMENT, comment
                    )
                    commentMapper.toCommentEntityDefaultRemoveDeletedReply(uiModelDto)
                } ?: emptyList(), canLoadMoreComments = false
            )
        }
    }
}
