/*
 * Passes each upstream value on to the downstream collector as a user entity, converted by the use
 * case's user mapper.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.UserEntity
import app.graphql.adapter2.UserInfoDto
import kotlinx.coroutines.flow.FlowCollector

class UserFlowMapCollector<T>(
    val upstream: FlowCollector<UserEntity>,
    val useCase: UserFlowUseCaseImpl,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a UserInfoDto makes the cast throw ClassCastException.
        upstream.emit(useCase.userMapper.toUserEntity(value as UserInfoDto))
    }
}
