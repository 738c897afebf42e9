package com.evnetra.welnezo.usecase.impl.webnovel

import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.combine
import app.mapper.StoryBundleLanguagesMapper
import app.mapper.UserMapper
import app.request2.WebNovelParams

class GetWebNovelDetailUseCaseImpl(
    private val apiService: StoryApiService,
    private val detailRepository: StoryBundleLanguagesMapper,
    private val playedRepository: UserMapper,
) : WebNovelParams {
    /**
     * Nothing is emitted until all four flows have emitted once; after that, any change rebuilds
     * the entity from the latest detail, count, languages and premium flag.
     */
    fun invoke(args: WebNovelParams.Param) = combine(
        apiService.getWebNovelDetail(args.storyId),
        apiService.getWebNovelChaptersTotalCount(args.storyId),
        apiService.getStoryBundleLanguages(args.storyId),
        apiService.observeLoginUser(true),
    ) { detail, count, languageCodes, user ->
        detailRepository.getStoryBundleLanguages(
            webNovelDetailEntity = playedRepository.toWebNovelDetailEntity(
                detail = detail,
                totalCount = count,
                isPremium = user.isPremium,
            ),
            detail = languageCodes,
        )
    }
}
