/*
 * Wraps a user-info flow so that its collectors receive user entities, converting each item
 * through UserFlowMapCollector as it passes.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.UserEntity
import app.graphql.adapter2.UserInfoDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserFlowMappedFlow(
    val upstream: Flow<UserInfoDto>,
    val useCase: UserFlowUseCaseImpl,
) : Flow<UserEntity> {
    override suspend fun collect(collector: FlowCollector<UserEntity>) {
        // Each call collects the upstream again, using a new mapping collector.
        upstream.collect(UserFlowMapCollector(collector, useCase))
    }
}
