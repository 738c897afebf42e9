/*
 * RxJava function that hands each UserInfoDto to the given use case's storyMapper and returns the
 * UserEntity it builds.
 */
package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.UserInfoDto
import com.evnetra.welnezo.usecase.entities.UserEntity
import io.reactivex.rxjava3.functions.Function

class ItemToEntityMapper(private val mapper: GetHomeCoverListUseCaseImpl) :
    Function<UserInfoDto, UserEntity> {
    override fun apply(it: UserInfoDto): UserEntity {
        return mapper.storyMapper.toUserEntity(it)
    }
}
