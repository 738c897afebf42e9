package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import domain.CommentsUseCase
import app.request2.ChapterListQuery

class CommentsUseCaseImpl(
    val apiService: StoryApiService,
) : CommentsUseCase {
    /**
     * Asks the server whether the user may write on the story's chapter (by its index); without a
     * chapter the answer is false.
     */
    override fun invoke(params: CommentsUseCase.Params): Flow<Boolean> {
        params.chapterId ?: return flowOf(false)
        return apiService.getWritableComments(params.storyId, params.chapterIndex, null, params.isLanguageFilterOn)
            .map { it as Boolean }
            .flowOn(Dispatchers.IO)
    }

    /**
     * The same question for the replies screen, which knows no choice.
     */
    fun execute(param: ChapterListQuery.Param): Flow<Boolean> =
        invoke(CommentsUseCase.Params(param.storyId, param.chapterId, param.chapterIndex, null, false))
}
