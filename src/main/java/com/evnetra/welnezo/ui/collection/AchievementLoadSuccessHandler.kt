/*
 * Turns a loaded AchievementsEntity into the pair that AchievementViewModel publishes: the total
 * achievement number alongside an Achievements model built from the entity's list.
 */
package com.evnetra.welnezo.ui.collection

import com.evnetra.welnezo.model.Achievement
import com.evnetra.welnezo.model.Achievements
import com.evnetra.welnezo.usecase.entities.AchievementsEntity

internal class AchievementLoadSuccessHandler(private val model: AchievementViewModel) : (AchievementsEntity) -> Unit {
    override operator fun invoke(entity: AchievementsEntity) {
        // The total appears twice, as the pair's first value and as the last Achievements
        // argument.
        model.achievementsLiveData.value = entity.achievementNumberAll to Achievements(
            entity.achievements.map {
                // Acquired items keep their title, image and description; unacquired ones use the
                // lock title and lock image and carry no description.
                if (it.acquired) {
                    Achievement.Unlock(it.id, it.title, it.imageUrl, it.description)
                } else {
                    Achievement.Lock(it.id, it.lockTitle, it.lockImageUrl)
                }
            },
            entity.achievementCount,
            entity.achievementNumberAll
        )
    }
}
