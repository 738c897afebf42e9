package com.evnetra.welnezo.usecase.impl.webnovel

import com.evnetra.welnezo.data.dto.WebNovelDetailDto
import com.evnetra.welnezo.data.source.remote.StoryApiService
import jg.WebNovelDetailEntity
import kotlinx.coroutines.flow.Flow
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
     * Nothing is emitted until all three flows have emitted once; after that, any change rebuilds
     * the entity from the latest detail, chapter count and user.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(args: WebNovelParams.Param): Flow<WebNovelDetailEntity> = combine(
        apiService.getWebNovelDetail(args.storyId) as Flow<WebNovelDetailDto>,
        apiService.getWebNovelChaptersTotalCount(args.storyId) as Flow<Int>,
        apiService.observeLoginUser(true),
        WebNovelDetailLambda(detailRepository, playedRepository)
    )
}
