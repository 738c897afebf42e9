package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.UserInfoDto
import usecase.GetCommentsFlowUseCase.StoryChapterListParam
import com.evnetra.welnezo.data.graphql.type.CHAPTER_COMMENT_ORDER_FIELD
import com.evnetra.welnezo.usecase.entities.CommentsEntity
import com.evnetra.welnezo.usecase.entities.OrderBy
import com.evnetra.welnezo.usecase.entities.OrderByField
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Suspend function object: given the user's info, it picks one comment query from args and maps
 * each emission to a CommentsEntity for that user.
 */
private class CommentsFlowLambda(
    private val args: StoryChapterListParam,
    private val viewModel: GetCommentsFlowUseCaseImpl
) : suspend (UserInfoDto) -> Flow<CommentsEntity> {
    override suspend fun invoke(userinfo: UserInfoDto): Flow<CommentsEntity> {
        val sort: OrderBy = args.orderBy
        // choiceId takes precedence, so chapterIndex is ignored whenever choiceId is also set.
        return if (args.choiceId != null) {
            // Only USERLIKES sorts by likes; every other sort field falls back to creation date.
            val order: CHAPTER_COMMENT_ORDER_FIELD? = if (sort.field == OrderByField.USERLIKES) {
                CHAPTER_COMMENT_ORDER_FIELD.UserLikes
            } else {
                CHAPTER_COMMENT_ORDER_FIELD.CreatedDate
            }

            // Every branch maps with hideReply = false and passes the user's id, so all three
            // queries yield entities built the same way.
            viewModel.apiService.observeComments(
                storyId = args.storyId,
                choiceId = args.choiceId,
                before = args.before,
                after = args.after,
                limit = args.limit,
                orderBy = order,
                exceptDeleted = args.exceptDeleted,
                exceptHidden = args.exceptHidden
            ).map { comment ->
                viewModel.commentMapper.toCommentsEntity(
                    response = comment,
                    userUid = userinfo.userId,
                    hideReply = false
                )
            }
        } else if (args.chapterIndex != null) {
            val order: CHAPTER_COMMENT_ORDER_FIELD? = if (sort.field == OrderByField.USERLIKES) {
                CHAPTER_COMMENT_ORDER_FIELD.UserLikes
            } else {
                CHAPTER_COMMENT_ORDER_FIELD.CreatedDate
            }
            // Reached only when choiceId is null and chapterIndex is set, so the query is scoped
            // by chapter.
            viewModel.apiService.observeComments(
                storyId = args.storyId,
                chapterIndex = args.chapterIndex,
                before = args.before,
                after = args.after,
                limit = args.limit,
                orderBy = order,
                exceptDeleted = args.exceptDeleted,
                exceptHidden = args.exceptHidden
            ).map { comment ->
                viewModel.commentMapper.toCommentsEntity(
                    response = comment,
                    userUid = userinfo.userId,
                    hideReply = false
                )
            }
        } else {
            // Neither choiceId nor chapterIndex is set, so the query is scoped by storyId alone.
            val order: CHAPTER_COMMENT_ORDER_FIELD? = if (sort.field == OrderByField.USERLIKES) {
                CHAPTER_COMMENT_ORDER_FIELD.UserLikes
            } else {
                CHAPTER_COMMENT_ORDER_FIELD.CreatedDate
            }
            // exceptDeleted / exceptHidden are left at their defaults here
            viewModel.apiService.observeComments(
                storyId = args.storyId,
                before = args.before,
                after = args.after,
                limit = args.limit,
                orderBy = order
            ).map { comment ->
                viewModel.commentMapper.toCommentsEntity(
                    response = comment,
                    userUid = userinfo.userId,
                    hideReply = false
                )
            }
        }
    }
}
