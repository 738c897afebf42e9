/*
 * Passes each upstream value on to the downstream collector as a user entity, converted by the use
 * case's terms mapper.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.UserEntity
import app.graphql.adapter2.UserInfoDto
import kotlinx.coroutines.flow.FlowCollector

class StartInfoMapCollector<T>(
    val upstream: FlowCollector<UserEntity>,
    val useCase: GetStartInfoUseCaseImpl,
) : FlowCollector<T> {
    /**
     * A value that is not a UserInfoDto makes the cast throw ClassCastException.
     */
    override suspend fun emit(value: T) =
        upstream.emit(useCase.termsMapper.toUserEntity(value as UserInfoDto))
}
