/*
 * Forwards the param's story id, chapter index, text and user choice id to the API's reportComment
 * call and returns that result unchanged.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import usecase.GetStoryCommentUseCase

class GetStoryCommentUseCaseImpl(
    private val apiService: StoryApiService
) : GetStoryCommentUseCase {
    fun invoke(param: GetStoryCommentUseCase.Param) =
        apiService.reportComment(param.storyId, param.chapterIndex, param.text, param.userChoiceId)
}
