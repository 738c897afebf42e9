package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.UserInfoDto
import app.home.model.InteractiveMainTabEntity
import com.evnetra.welnezo.data.dto.InteractiveMainTabDto

internal fun GetInteractiveMainTabUseCaseImpl.mainTabInvoke(
    dto: InteractiveMainTabDto,
    userDto: UserInfoDto,
): InteractiveMainTabEntity {
    val userEntity = mappers.b.toUserEntity(userDto)
    // The first list is always empty. Monthly covers also get their list position, so the first
    // monthly cover is index 0.
    return InteractiveMainTabEntity(
        emptyList(),
        dto.new.map(mappers.a::toVerticalCoverEntity),
        dto.monthly.mapIndexed { index, cover -> mappers.a.toVerticalCoverEntity(cover, index) },
        dto.adult.map(mappers.a::toVerticalCoverEntity),
        dto.ranking.map { with(mappers.a) { it.asEntity() } },
        dto.original.map(mappers.a::toVerticalCoverEntity),
        dto.finished.map(mappers.a::toVerticalCoverEntity),
        dto.readingStories.map(mappers.a::toVerticalReadingCoverEntity),
        userEntity.isCertifiedAdult,
    )
}
