package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.UserPurchasedSkipAdsDto
import com.evnetra.welnezo.usecase.entities.UserEntity
import io.reactivex.rxjava3.functions.Function

/**
 * Maps the skip-ads purchase result through the use case's entity mapper.
 */
class SkipAdsResultMapper(val owner: StoryChapterUseCaseImpl) : Function<Any, UserEntity.ActivatedSkipAdsEntity> {
    override fun apply(t: Any): UserEntity.ActivatedSkipAdsEntity =
        owner.skipAdsEntityMapper.toEntity(t as UserPurchasedSkipAdsDto)
}
