/*
 * Wraps a user-info flow so that its collectors receive user entities, converting each item
 * through StartInfoMapCollector as it passes.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.UserEntity
import app.graphql.adapter2.UserInfoDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StartInfoMappedFlow(
    val upstream: Flow<UserInfoDto>,
    val useCase: GetStartInfoUseCaseImpl,
) : Flow<UserEntity> {
    override suspend fun collect(collector: FlowCollector<UserEntity>) {
        // Each call collects the upstream again, using a new mapping collector.
        upstream.collect(StartInfoMapCollector(collector, useCase))
    }
}
