/*
 * Fetches a page of comments for a story and maps each response to a CommentsEntity. The request's
 * sort field is first translated to the API's order field. Then exactly one of three calls is
 * made: choice comments when choiceId is set, chapter comments when only chapterIndex is set, and
 * story-wide comments otherwise. Each branch attaches its own mapper object, which holds this use
 * case so it can reach the shared mapper.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.graphql.type.CHAPTER_COMMENT_ORDER_FIELD
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.CommentsEntity
import com.evnetra.welnezo.usecase.entities.OrderByField
import app.request2.CommentQueryParams
import app.mapper.CommentsMapper
import io.reactivex.rxjava3.core.Observable

class GetCommentsUseCaseImpl(
    private val apiService: StoryApiService,
    val mapper: CommentsMapper,
) : CommentQueryParams {
    fun execute(
        args: CommentQueryParams.Param,
    ): Observable<CommentsEntity> {
        // Only USERLIKES sorts by likes, and every other field falls back to creation date.
        val orderField = when (args.orderBy.field) {
            OrderByField.USERLIKES -> CHAPTER_COMMENT_ORDER_FIELD.UserLikes
            else -> CHAPTER_COMMENT_ORDER_FIELD.CreatedDate
        }

        val isLangFilterOn = args.isLanguageFilterOn

        // choiceId takes priority, so when it is non-null chapterIndex is ignored even if both are
        // set.
        args.choiceId?.let {
            // The request's exceptDeleted and exceptHidden flags are sent as the API's
            // exceptNonFriends and exceptVIPTalking arguments.
            return apiService
                .getComments(
                    storyId = args.storyId,
                    choiceId = it,
                    isLanguageFilterOn = isLangFilterOn,
                    sortBy = orderField,
                    before = args.before,
                    after = args.after,
                    limit = args.limit,
                    exceptNonFriends = args.exceptDeleted,
                    exceptVIPTalking = args.exceptHidden,
                ).map(
                    ChoiceCommentsMapper(this, args),
                )
        }

        args.chapterIndex?.let {
            return apiService
                .getComments(
                    storyId = args.storyId,
                    chapterIndex = it,
                    isLanguageFilterOn = isLangFilterOn,
                    sortBy = orderField,
                    before = args.before,
                    after = args.after,
                    limit = args.limit,
                    exceptNonFriends = args.exceptDeleted,
                    exceptVIPTalking = args.exceptHidden,
                ).map(
                    CommentsPageMapper(
                        useCase = this,
                        args = args,
                    ),
                )
        }

        // When neither id is set, the story-wide query omits both exclusion flags.
        return apiService
            .getComments(
                storyId = args.storyId,
                isLanguageFilterOn = isLangFilterOn,
                sortBy = orderField,
                before = args.before,
                after = args.after,
                limit = args.limit,
            ).map(
                CommentsListMapper(
                    useCase = this,
                    args = args,
                ),
            )
    }
}
