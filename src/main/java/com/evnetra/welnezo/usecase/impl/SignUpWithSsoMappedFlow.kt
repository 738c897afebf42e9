/*
 * Turns a UserInfoDto flow into a UserEntity flow for the SSO sign-up. Each collect call runs the
 * upstream again through a new SignUpWithSsoMappedCollector.
 */
package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.UserInfoDto
import com.evnetra.welnezo.usecase.entities.UserEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SignUpWithSsoMappedFlow(private val upstream: Flow<UserInfoDto>,
                       private val useCase: SignUpWithSsoUseCaseImpl) : Flow<UserEntity> {
    override suspend fun collect(collector: FlowCollector<UserEntity>) {
        upstream.collect(SignUpWithSsoMappedCollector(collector, useCase))
    }
}
