package com.evnetra.welnezo.usecase.impl.webnovel

import com.evnetra.welnezo.data.source.remote.StoryApiService
import jg.WebNovelDetailEntity
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import app.mapper.WebNovelMapper
import app.request2.ChapterAdParams

class GetFinishedWebNovelChapterInfoUseCaseImpl(
    private val apiService: StoryApiService,
    private val chapterRepository: WebNovelMapper,
) : ChapterAdParams {
    /**
     * The request sends chapterIndex + 1 as a string, so index 0 asks for "1". A new login-user
     * emission cancels a pending request, and the result is always marked FINISHED.
     */
    fun invoke(args: ChapterAdParams.Param) = apiService
        .observeLoginUser(true)
        .flatMapLatest { user ->
            apiService.getFinishedChapterInfo(
                args.storyId,
                (args.chapterIndex + 1).toString(),
                shortStoryScene = args.shortStoryScene?.convert(),
            ).map { storyIds ->
                chapterRepository.toWebNovelDetailEntity(
                    detail = storyIds.info,
                    currentPlayingStatus = WebNovelDetailEntity.CurrentPlayingStatus.FINISHED,
                    anotherEpisodeList = storyIds.fullMergedEpisodes,
                    isPremium = user.isPremium,
                    isProgressReset = storyIds.isProgressReset,
                )
            }
        }
}
