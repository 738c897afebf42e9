/*
 * Turns an untyped pair of a badge list and an index into an AchievementsEntity, copying every
 * badge's fields into an AchievementEntity and counting the acquired ones.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.AchievementEntity
import com.evnetra.welnezo.usecase.entities.AchievementsEntity
import app.graphql.adapter2.BadgeDto
import ci.d_2

class AchievementsMapper(
    private val achievementDependencies: AchievementDependencies
) :
    d_2<Any, AchievementsEntity> {

    override fun apply(v: Any): AchievementsEntity {
        // A non-Pair input throws ClassCastException here, but the generic types are not checked,
        // so wrong element types fail only when the badges are read.
        val pair = v as Pair<List<BadgeDto>, Int>
        val (badgeList, index) = pair
        val badges = badgeList.map {
            val badge = it.badge
            AchievementEntity(
                badge.aBadgeId,
                badge.display,
                badge.imageLink,
                badge.description,
                badge.acquired,
                badge.displayLocked,
                badge.imageLockedLink
            )
        }
        // The count is of acquired badges only, so three badges with two acquired give 2, and the
        // index is passed through unchanged.
        return AchievementsEntity(
            badges,
            badgeList.count { it.badge.acquired },
            index
        )
    }
}
