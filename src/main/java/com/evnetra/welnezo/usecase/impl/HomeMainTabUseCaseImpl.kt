/*
 * Builds the home main tab in one suspend call. It fetches the tab sections from the API service,
 * reads the logged-in user once with a forced refresh, and maps every story list through the story
 * cover mapper into one entity. The user's name, birth-date token, anonymity and adult flag are
 * stored alongside the sections.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.FeaturedStoryEntity
import util.toPlayTypeEntity
import kotlinx.coroutines.flow.first
import app.mapper.StoryCoverMapper
import app.home.model.HomeMainTabEntity
import com.evnetra.welnezo.usecase.GetHomeMainTabUseCase

class HomeMainTabUseCaseImpl(
    private val apiService: StoryApiService,
    private val storyMapper: StoryCoverMapper,
) : GetHomeMainTabUseCase {

    override suspend fun fetchHomeMainTab(): HomeMainTabEntity {
        val dto = apiService.getHomeMainTab()
        // first() takes only the first emitted user, and the !! throws when that value is null, so
        // the whole call fails without a logged-in user.
        val user = apiService.observeLoginUser(forceRefresh = true).first()!!

        val userName = user.name
        val birthDay = user.birthDateToken
        // The user counts as adult only when a certification date is set and the expiry flag
        // equals false; with no certification date the result is false whatever the flag says.
        val isUserAdult = user.certificatedAt != null && user.isExpiredCertification == false

        // with() brings the conversions used below into scope.
        return with(storyMapper) {
            // Monthly stories are the only list whose conversion gets the position, so the third
            // one is built with index 2; reading stories use the vertical reading cover conversion
            // instead of asEntity.
            HomeMainTabEntity(
                userName = userName,
                isAnonymous = user.isAnonymous,
                birthDay = birthDay,
                isUserAdult = isUserAdult,
                newStories = dto.newStories.map { it.asEntity() },
                monthlyStories = dto.monthlyStories.mapIndexed { index, dto ->
                    dto.asEntity(index)
                },
                readingStories = dto.readingStories.map { toVerticalReadingCoverEntity(it) },
                favoriteStories = dto.favoriteStories.map { it.asEntity() },
                rankingStories = dto.rankingStories.map { it.asEntity() },
                adultStories = dto.adultStories.map { it.asEntity() },
                originalStories = dto.originalStories.map { it.asEntity() },
                finishedStories = dto.finishedStories.map { it.asEntity() },
                featuredStory = dto.featuredStory?.let {
                    // Built only when featuredStory is present, otherwise the banner is null.
                    FeaturedStoryEntity(
                        storyId = it.storyId,
                        storyName = it.storyName,
                        coverImageFile = it.coverImageFile,
                        isFinished = it.isFinished,
                        isHiatus = it.onHiatus,
                        playTypeEntity = it.playType.toPlayTypeEntity()
                    )
                },
                ageStories = dto.ageStories.map { it.asEntity() },
                webNovelContestWinner = dto.webNovelContestWinner.map { it.asEntity() }
            )
        }
    }
}
