package com.evnetra.welnezo.usecase.impl

import androidx.compose.runtime.z1_2
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.FeaturedStoryEntity
import util.toPlayTypeEntity
import kotlinx.coroutines.flow.first
import app.mapper.StoryCoverMapper
import app.home.model.HomeMainTabEntity
import com.evnetra.welnezo.usecase.GetHomeMainTabUseCase

class HomeMainTabUseCaseImpl(
    private val apiService: StoryApiService,
    private val storyMapper: z1_2,
) : GetHomeMainTabUseCase {

    override suspend fun fetchHomeMainTab(): HomeMainTabEntity {
        val dto = apiService.getHomeMainTab()
        // first() waits for one emission; a null user there throws NullPointerException and fails
        // the whole fetch.
        val user = apiService.observeLoginUser(forceEventOnSameData = true).first()!!

        val userName = user.name
        val birthDay = user.birthDateToken
        // Adult only when a certification time exists and expiry is explicitly false; a null
        // expiry flag counts as not adult.
        val isUserAdult = user.certificatedAt != null && user.isExpiredCertification == false

        // The cast throws ClassCastException unless storyMapper.b is a StoryCoverMapper; with()
        // brings the conversions used below into scope.
        return with(storyMapper.b as StoryCoverMapper) {
            HomeMainTabEntity(
                userName = userName,
                isAnonymous = user.isAnonymous,
                birthDay = birthDay,
                isVerifiedAdult = isUserAdult,
                newStoryEntities = dto.newStories.map { it.asEntity() },
                freePassEntities = dto.monthlyStories.mapIndexed { index, dto ->
                    dto.toVerticalCoverEntity(index)
                },
                readingStoryEntities = dto.readingStories.map { toVerticalReadingCoverEntity(it) },
                patronPickEntities = dto.favoriteStories.map { it.asEntity() },
                rankingStoryEntities = dto.rankingStories.map { it.asEntity() },
                adultNovelEntities = dto.adultStories.map { it.asEntity() },
                originalEntities = dto.originalStories.map { it.asEntity() },
                mustReadEndingStoryEntities = dto.finishedStories.map { it.asEntity() },
                featuredBannerEntity = dto.featuredStory?.let {
                    // Built only when featuredStory is present, otherwise the banner is null; the
                    // last argument is passed by position.
                    FeaturedStoryEntity(
                        storyId = it.storyId,
                        storyName = it.storyName,
                        coverImageFileName = it.coverImageFile,
                        isFinished = it.isFinished,
                        onHiatus = it.onHiatus,
                        it.playType.toPlayTypeEntity()
                    )
                },
                ageDramaEntities = dto.ageStories.map { it.asEntity() },
                webNovelAwardsEntities = dto.webNovelContestWinner.map { it.asEntity() }
            )
        }
    }
}
