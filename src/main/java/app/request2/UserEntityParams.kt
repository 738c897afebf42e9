/*
 * Pairs a user id with an AchievementMarkEntity as one argument value.
 */
package app.request2

import com.evnetra.welnezo.usecase.entities.AchievementMarkEntity

interface UserEntityParams {

    data class Param(
        val userId: Int,
        val entity: AchievementMarkEntity
    )
}
