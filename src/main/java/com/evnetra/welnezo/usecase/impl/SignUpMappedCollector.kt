/*
 * Adapts a UserEntity collector to accept raw upstream values, converting each with the use case's
 * termsMapper before forwarding.
 */
package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.UserInfoDto
import com.evnetra.welnezo.usecase.entities.UserEntity
import kotlinx.coroutines.flow.FlowCollector

class SignUpMappedCollector<T>(
    private val upstream: FlowCollector<UserEntity>,
    private val useCase: SignUpUseCaseImpl,
) : FlowCollector<T> {

    /**
     * The cast makes any value that is not a UserInfoDto fail with ClassCastException.
     */
    override suspend fun emit(value: T) {
        upstream.emit(useCase.termsMapper.toUserEntity((value as UserInfoDto)))
    }

}
