package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.BottomBannerDto
import app.graphql.adapter2.TodayGenreUgcStoryDto
import app.graphql.adapter2.UGCStoryGenreDto
import app.mapper.UserMapper
import app.request2.PreferenceRepository
import com.evnetra.welnezo.data.source.remote.RemoteConfigSource
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.UgcTabEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class UgcTabUseCaseImpl(
    private val apiService: StoryApiService,
    val userMapper: UserMapper,
    private val preferenceRepository: PreferenceRepository,
    val remoteConfigService: RemoteConfigSource,
) {

    /**
     * The UGC tab: genre tabs, today's best stories, notices, the running contests, the feature
     * flags and the user, rebuilt whenever any of them emits. The last chosen sort and play type
     * are read when execute runs.
     */
    @Suppress("UNCHECKED_CAST")
    fun execute(args: Unit): Flow<UgcTabEntity> {
        val combineFunction = UgcTabCombineFunction(
            this,
            preferenceRepository.getPrimaryCode(),
            preferenceRepository.getSecondaryCode(),
        )
        return combine(
            apiService.getUgcGenres() as Flow<List<UGCStoryGenreDto>>,
            apiService.getTodayGenreUgcStory() as Flow<List<TodayGenreUgcStoryDto>>,
            apiService.getUgcBannerNotices() as Flow<List<BottomBannerDto>>,
            apiService.getUgcContestVersion() as Flow<Pair<Int?, Int?>>,
            combine(apiService.observeFeatureFlags(), apiService.observeLoginUser(), ::Pair),
        ) { genres, todays, notices, versions, (featureFlag, user) ->
            combineFunction(genres, todays, notices, versions, featureFlag, user)
        }
    }
}
