package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.local.PlaybackState
import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.request2.DetailsUseCase
import app.mapper.ChapterMapper
import app.mapper.MapperHolder
import analytics.AnalyticsTracker
import com.evnetra.welnezo.model.details.interactive.StoryDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetStoryDetailsUseCaseImpl(
    private val apiService: StoryApiService,
    private val preferenceAdService: PlaybackState,
    val mapper: MapperHolder,
    private val repository: ChapterMapper,
    private val settings: AnalyticsTracker
) : DetailsUseCase {
    /**
     * A new Details is built each time any of the three sources emits, once all three have emitted
     * at least once. The login user is force-refreshed.
     */
    fun execute(args: DetailsUseCase.Params): Flow<Result<StoryDetail>> {
        val id = args.id
        return combine(
            apiService.getStoryDetailAndChapter(id),
            apiService.getStoryBundleLanguages(id),
            apiService.observeLoginUser(forceRefresh = true)
        ) { detailsResult, langResult, loginUserResult ->
            val getDetailEntity = detailsResult.mapNotNull {
                it.story?.detailsFragment
            }.getOrThrow()
            val getChapterEntity = detailsResult.mapNotNull {
                it.story?.getChapterEntity
            }.getOrThrow()
            val getBundleLanguagesEntity = langResult.mapNotNull {
                it.story?.bundleLanguages
            }.getOrThrow()
            val loginUserEntity = loginUserResult.mapNotNull {
                it?.user
            }.getOrThrow()

            combineDetails(
                getStoryDetailEntity = getDetailEntity,
                getStoryChapterEntity = getChapterEntity,
                getBundleLanguagesEntity = getBundleLanguagesEntity,
                hasFreeCoinBox = loginUserEntity.hasFreeCoins,
                settings = settings,
                adWatchCount = preferenceAdService.getRewardAdWatchCountOfToday(),
                adRemoveTime = preferenceAdService.getAdRemoveTime(),
                mapper = repository,
                forRestart = args.forRestart
            )
        }
    }
}
