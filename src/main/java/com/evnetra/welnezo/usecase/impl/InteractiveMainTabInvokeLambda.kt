/*
 * Converts an interactive main tab DTO into its entity section by section. The banner goes through
 * BannerMapper and each story-cover list through StoryCoverMapper. Reading stories become vertical
 * reading covers.
 */
package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.UserInfoDto
import app.home.model.InteractiveMainTabEntity
import com.evnetra.welnezo.data.dto.InteractiveMainTabDto
import app.mapper.BannerMapper
import app.mapper.StoryCoverMapper

internal fun GetInteractiveMainTabUseCaseImpl.mainTabInvoke(
    dto: InteractiveMainTabDto,
    userDto: UserInfoDto,
): InteractiveMainTabEntity {
    // Only isCertifiedAdult of the mapped user is used. It goes into the last constructor
    // argument.
    val userEntity = userMapper.toUserEntity(userDto)
    // Monthly covers also get their list position, so the first monthly cover is index 0.
    return InteractiveMainTabEntity(
        dto.banner.map(BannerMapper::toBannerEntity),
        dto.new.map { with(StoryCoverMapper) { it.asEntity() } },
        dto.monthly.mapIndexed { index, cover -> with(StoryCoverMapper) { cover.asEntity(index) } },
        dto.adult.map { with(StoryCoverMapper) { it.asEntity() } },
        dto.ranking.map { with(StoryCoverMapper) { it.asEntity() } },
        dto.original.map { with(StoryCoverMapper) { it.asEntity() } },
        dto.finished.map { with(StoryCoverMapper) { it.asEntity() } },
        dto.readingStories.map(StoryCoverMapper::toVerticalReadingCoverEntity),
        userEntity.isCertifiedAdult,
    )
}
