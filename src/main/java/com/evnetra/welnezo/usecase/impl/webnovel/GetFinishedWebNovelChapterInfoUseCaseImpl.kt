package com.evnetra.welnezo.usecase.impl.webnovel

import com.evnetra.welnezo.data.source.remote.StoryApiService
import domain.GetFinishedWebNovelChapterInfoUseCase
import jg.FinishedWebNovelChapterInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import app.mapper.WebNovelMapper

class GetFinishedWebNovelChapterInfoUseCaseImpl(
    private val apiService: StoryApiService,
    private val chapterRepository: WebNovelMapper,
) : GetFinishedWebNovelChapterInfoUseCase {
    /**
     * A new login-user emission cancels a pending detail request; the story detail is then read
     * again for the new user.
     */
    fun getFinishedWebNovelChapterInfo(
        args: GetFinishedWebNovelChapterInfoUseCase.Param
    ): Flow<FinishedWebNovelChapterInfoEntity> = apiService
        .observeLoginUser(true)
        .flatMapLatest { user -> FinishedChapterInfoTransform(apiService, args).invoke(user) }
}
