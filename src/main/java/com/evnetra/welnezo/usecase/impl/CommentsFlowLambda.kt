/*
 * Turns a user's info into a stream of comment entities. It picks one of three comment queries
 * from the request parameters and maps each emitted result through the mapper. The class is a
 * suspending function object taking a UserInfoDto, and it reaches the API service and mapper
 * through the GetCommentsFlowUseCaseImpl it holds. Each query's Rx source is converted to a Flow
 * with asFlow before mapping.
 */
package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.UserInfoDto
import app.request2.StoryChapterListParams
import com.evnetra.welnezo.data.graphql.type.CHAPTER_COMMENT_ORDER_FIELD
import com.evnetra.welnezo.usecase.entities.CommentsEntity
import com.evnetra.welnezo.usecase.entities.OrderBy
import com.evnetra.welnezo.usecase.entities.OrderByField
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asFlow

/**
 * Holds no mutable state beyond the request parameters and the use case reference, so one instance
 * can be invoked for several users.
 */
internal class CommentsFlowLambda(
    private val args: StoryChapterListParams.Param,
    private val viewModel: GetCommentsFlowUseCaseImpl
) : suspend (UserInfoDto) -> Flow<CommentsEntity> {
    override suspend fun invoke(userinfo: UserInfoDto): Flow<CommentsEntity> {
        val sort: OrderBy = args.orderBy
        // Branch order sets precedence. A non-null choiceId wins even when chapterIndex is also
        // set. chapterIndex is used only when choiceId is null.
        return if (args.choiceId != null) {
            // Only USERLIKES selects UserLikes ordering; every other field falls back to
            // CreatedDate. Only the field of args.orderBy is read.
            val order: CHAPTER_COMMENT_ORDER_FIELD = if (sort.field == OrderByField.USERLIKES) {
                CHAPTER_COMMENT_ORDER_FIELD.UserLikes
            } else {
                CHAPTER_COMMENT_ORDER_FIELD.CreatedDate
            }

            // Every branch maps with isBlind = false and passes the user's id, so all three
            // queries yield entities built the same way. No query filters by system language.
            viewModel.apiService.getComments(
                storyId = args.storyId,
                choiceId = args.choiceId,
                isLanguageFilterOn = false,
                sortBy = order,
                before = args.before,
                after = args.after,
                limit = args.limit,
                exceptNonFriends = args.exceptDeleted,
                exceptVIPTalking = args.exceptHidden
            ).asFlow().map { comment ->
                viewModel.commentMapper.toCommentsEntity(
                    commentsDto = comment,
                    userId = userinfo.userId,
                    isBlind = false
                )
            }
        } else if (args.chapterIndex != null) {
            val order: CHAPTER_COMMENT_ORDER_FIELD = if (sort.field == OrderByField.USERLIKES) {
                CHAPTER_COMMENT_ORDER_FIELD.UserLikes
            } else {
                CHAPTER_COMMENT_ORDER_FIELD.CreatedDate
            }
            // Takes the same paging values as the choice query. exceptDeleted and exceptHidden
            // feed exceptNonFriends and exceptVIPTalking exactly as in that branch.
            viewModel.apiService.getComments(
                storyId = args.storyId,
                chapterIndex = args.chapterIndex,
                sortBy = order,
                isLanguageFilterOn = false,
                before = args.before,
                after = args.after,
                limit = args.limit,
                exceptNonFriends = args.exceptDeleted,
                exceptVIPTalking = args.exceptHidden
            ).asFlow().map { comment ->
                viewModel.commentMapper.toCommentsEntity(
                    commentsDto = comment,
                    userId = userinfo.userId,
                    isBlind = false
                )
            }
        } else {
            // Story-wide query, reached only when both choiceId and chapterIndex are null.
            // Ordering follows the same rule as the other branches.
            val order: CHAPTER_COMMENT_ORDER_FIELD = if (sort.field == OrderByField.USERLIKES) {
                CHAPTER_COMMENT_ORDER_FIELD.UserLikes
            } else {
                CHAPTER_COMMENT_ORDER_FIELD.CreatedDate
            }
            // exceptDeleted / exceptHidden are left at their defaults here
            viewModel.apiService.getComments(
                storyId = args.storyId,
                isLanguageFilterOn = false,
                sortBy = order,
                before = args.before,
                after = args.after,
                limit = args.limit
            ).asFlow().map { comment ->
                viewModel.commentMapper.toCommentsEntity(
                    commentsDto = comment,
                    userId = userinfo.userId,
                    isBlind = false
                )
            }
        }
    }
}
