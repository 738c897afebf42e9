/*
 * Builds a story's detail model from three API streams: the detail with chapters, the bundle
 * languages and the login user. Every result or failure is wrapped in a Result. Each combined
 * value passes through StoryDetailsEntityBuilder, then through LoadDetailsCollector with the
 * analytics tracker, before it is emitted.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.local.PlaybackState
import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.request2.DetailsUseCase
import app.mapper.ChapterMapper
import app.mapper.MapperHolder
import analytics.AnalyticsTracker
import com.evnetra.welnezo.model.details.interactive.StoryDetail
import app.graphql.adapter2.StoryBundleLanguageInfoDto
import app.graphql.adapter2.StoryDetailDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import kotlin.Result

class GetStoryDetailsUseCaseImpl(
    private val apiService: StoryApiService,
    private val preferenceAdService: PlaybackState,
    val mapper: MapperHolder,
    val repository: ChapterMapper,
    private val settings: AnalyticsTracker
) : DetailsUseCase {
    /**
     * A new StoryDetail is built each time any of the three sources emits, once all three have emitted
     * at least once. The login user is force-refreshed.
     */
    fun execute(args: DetailsUseCase.Params): Flow<Result<StoryDetail>> {
        val id = args.id
        // The unchecked casts assume the service's flows carry these types. A null detail makes
        // requireNotNull throw, and catch turns that into a single Result.failure, after which the
        // flow ends.
        @Suppress("UNCHECKED_CAST")
        return combine(
            apiService.getStoryDetailAndChapter(id) as Flow<StoryDetailDto?>,
            apiService.getStoryBundleLanguages(id) as Flow<StoryBundleLanguageInfoDto>,
            apiService.observeLoginUser(forceRefresh = true)
        ) { detailsResult, langResult, loginUserResult ->
            StoryDetailsEntityBuilder(this, args)(
                requireNotNull(detailsResult),
                langResult,
                loginUserResult
            )
        }.transform { storyDetailsEntity ->
            LoadDetailsCollector<StoryDetail>(this, settings).emit(storyDetailsEntity)
        }.map { Result.success(it) }
            .catch { emit(Result.failure(it)) }
    }
}
