/*
 * Converts each emitted badge DTO list to achievement entities by calling toEntities on the mapper
 * of the given ApiListUseCaseImpl.
 */
package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.BadgeDto
import com.evnetra.welnezo.usecase.entities.AchievementEntity
import io.reactivex.rxjava3.functions.Function

class ListUnwrapMapper(
    private val holder: ApiListUseCaseImpl
) : Function<List<BadgeDto>, List<AchievementEntity>> {
    override fun apply(source: List<BadgeDto>) =
        holder.mapper.toEntities(source)
}
