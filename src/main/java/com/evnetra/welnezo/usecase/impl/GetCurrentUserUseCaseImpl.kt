/*
 * Maps a user info DTO to a user entity through the given use case's user mapper, and returns it
 * typed as Any.
 */
package com.evnetra.welnezo.usecase.impl

import io.reactivex.rxjava3.functions.Function
import app.graphql.adapter2.UserInfoDto

class GetCurrentUserUseCaseImpl(
    private val useCase: CurrentUserUseCaseImpl
) : Function<UserInfoDto, Any> {
    override fun apply(it: UserInfoDto): Any =
        useCase.userMapper.toUserEntity(it)
}
