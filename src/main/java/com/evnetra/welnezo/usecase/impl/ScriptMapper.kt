/*
 * Maps each user info DTO to a user entity through the use case's mapper.
 */
package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.UserInfoDto
import io.reactivex.rxjava3.functions.Function

class ScriptMapper(
    val useCase: ApiLookupUseCaseImpl,
) : Function<UserInfoDto, Any> {
    override fun apply(value: UserInfoDto): Any =
        useCase.mapper.toUserEntity(value)
}
