package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.Flow
import app.request2.CommentListParams

class CommentsUseCaseImpl(
    val apiService: StoryApiService,
) : CommentListParams {
    fun execute(params: CommentListParams.Param): Flow<Any> =

        apiService.getWritableComments(
            storyId = params.storyId,
            chapterId = params.parent,
            before = params.before,
            after = params.after,
        )
}
