package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.graphql.type.CHAPTER_COMMENT_ORDER_FIELD
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.OrderByField
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import mappers.CommentsQueryMapper
import io.reactivex.rxjava3.core.Observable
import app.request2.CommentListParams

class CommentsQueryUseCaseImpl(
    val apiService: StoryApiService,
    val mapper: CommentsQueryMapper
) : CommentListParams {
    /**
     * Fetches one page of comments under param.parent, paged by the before and after cursors with
     * limit items.
     */
    fun execute(param: CommentListParams.Param): Observable<*> {
        // Sorts by user likes only for USERLIKES; any other field sorts by creation date.
        return ObservableMap(
            apiService.observeComments(
                storyId = param.storyId,
                parentId = param.parent.ccId,
                before = param.before,
                after = param.after,
                perPage = param.limit,
                orderBy = if (param.orderBy.field == OrderByField.USERLIKES) CHAPTER_COMMENT_ORDER_FIELD.UserLikes else CHAPTER_COMMENT_ORDER_FIELD.CreatedDate
            )
        ) { source -> mapper.toEntity(source.commentListTree) {
            // Items become replies of param.parent, the same parent whose ccId scoped the request.
            it.toReply(param.parent)
        } }
    }
}
