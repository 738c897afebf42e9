package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.BadgeDto
import app.mapper.AchievementMapper
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.AchievementsEntity
import io.reactivex.rxjava3.core.Observable

/**
 * Loads a story's achievements: every badge mapped to an entity, the number acquired and the
 * total the server reports.
 */
class ApiDataUseCaseImpl(
    val apiService: StoryApiService,
    val mapper: AchievementMapper,
) {
    fun execute(storyId: Int): Observable<AchievementsEntity> {
        @Suppress("UNCHECKED_CAST")
        return (apiService.getAchievements(storyId) as Observable<Pair<List<BadgeDto>, Int>>)
            .map { (badges, totalCount) ->
                AchievementsEntity(
                    mapper.toEntities(badges),
                    badges.count { it.badge.acquired },
                    totalCount
                )
            }
    }
}
