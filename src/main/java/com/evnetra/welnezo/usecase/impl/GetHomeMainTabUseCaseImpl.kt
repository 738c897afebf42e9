/*
 * Builds the home main tab model in two steps: it fetches the tab content from the API, then reads
 * the user info from a refreshed observation. It merges the user fields with the story lists,
 * converting each list through the shared story cover mapper. The two calls run one after the
 * other, and the function suspends until both finish.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.FeaturedStoryEntity
import en.GetHomeMainTabUseCase
import eo.PlayTypeMapper
import fc.HomeMainTabMappers
import app.home.model.HomeMainTabEntity
import jj.ApiService
import kotlinx.coroutines.flow.first
import xq.HomeMainTabParams

class GetHomeMainTabUseCaseImpl(
    private val apiService: ApiService,
    private val mappers: HomeMainTabMappers,
) : GetHomeMainTabUseCase {

    suspend fun invoke(params: HomeMainTabParams): HomeMainTabEntity {
        val response = apiService.getHomeMainTab()
        // Only the first emission of the refreshed flow is used. `first()` throws if the flow ends
        // without emitting, and `!!` throws if that emission is null.
        val userInfo = apiService
            .observeUserInfo(refresh = true)
            .first()!!

        val backendUserName = userInfo.name
        val isPremium = userInfo.isPremium
        val profileImageUrl = userInfo.profileImageUrl
        val userIsAdult = mappers.adultChecker.isAdult(userInfo.birthYear, userInfo.birthMonth)

        // Some response lists feed fields with other names. `monthlyStories` becomes
        // `popularStories` and `readingStories` becomes `webToonStories`, which uses the
        // reading-cover variant. Ranking and age lists use their own cover shapes.
        return HomeMainTabEntity(
            backendUserName = backendUserName,
            isPremium = isPremium,
            profileImageUrl = profileImageUrl,
            userIsAdult = userIsAdult,
            newStories = response.newStories.map { mappers.storyCoverMapper.toVerticalStoryCover(it) },
            popularStories = response.monthlyStories.map { mappers.storyCoverMapper.toVerticalStoryCover(it) },
            newFavoriteStories = response.favoriteStories.map { mappers.storyCoverMapper.toVerticalStoryCover(it) },
            webToonStories = response.readingStories.map { mappers.storyCoverMapper.toVerticalReadingStoryCover(it) },
            rankingStories = response.rankingStories.map { mappers.storyCoverMapper.toRankingStoryCover(it) },
            adultStories = response.adultStories.map { mappers.storyCoverMapper.toVerticalStoryCover(it) },
            originalStories = response.originalStories.map { mappers.storyCoverMapper.toVerticalStoryCover(it) },
            finishedStories = response.finishedStories.map { mappers.storyCoverMapper.toVerticalStoryCover(it) },
            featuredStory = response.featuredStory?.let {
                // Arguments are positional, so their order must match the constructor.
                // `featuredStory` stays null when the response has none.
                FeaturedStoryEntity(
                    it.storyId,
                    it.storyName,
                    it.coverImageFile,
                    it.isFinished,
                    it.onHiatus,
                    PlayTypeMapper.toPlayTypeEntity(it.playType),
                )
            },
            ageStories = response.ageStories.map { mappers.storyCoverMapper.toSquareStoryCover(it) },
            webNovelContestWinner = response.webNovelContestWinner.map { mappers.storyCoverMapper.toVerticalStoryCover(it) }
        )
    }
}
