package com.evnetra.welnezo.usecase.impl

import app.data.mapper.Mapper

/**
 * Converts achievement DTOs with the holder's mapper and keeps no state itself.
 */
class ListUnwrapMapper(
    private val holder: ApiListUseCaseImpl
) : Mapper<List<UserAchievementDto>, List<UserAchievement>> {
    override fun apply(source: List<UserAchievementDto>) =
        holder.mapper.toEntities(source)
}
