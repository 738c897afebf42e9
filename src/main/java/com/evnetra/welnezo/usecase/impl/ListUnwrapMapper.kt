package com.evnetra.welnezo.usecase.impl

import io.reactivex.rxjava3.functions.Function

/**
 * Converts achievement DTOs with the holder's mapper and keeps no state itself.
 */
class ListUnwrapMapper(
    private val holder: ApiListUseCaseImpl
) : Function<List<UserAchievementDto>, List<UserAchievement>> {
    override fun apply(source: List<UserAchievementDto>) =
        holder.mapper.toEntities(source)
}
