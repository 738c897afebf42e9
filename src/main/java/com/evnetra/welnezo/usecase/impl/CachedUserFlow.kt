/*
 * Maps cached user info DTOs to user entities through the use case's user mapper, and forwards
 * only values that are present.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.UserEntity
import app.graphql.adapter2.UserInfoDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import app.mapper.UserMapper

class CachedUserFlow constructor(
    private val upstream: Flow<UserInfoDto?>,
    private val viewModel: CurrentUserUseCaseImpl
) : Flow<UserEntity> {
    override suspend fun collect(collector: FlowCollector<UserEntity>) {
        upstream.collect { value ->
            val entity = value?.let {
                val userMapper = viewModel.userMapper
                userMapper.toUserEntity(it)
            }
            // Missing users are skipped instead of emitted.
            if (entity != null) {
                // Because null values emit nothing, collectors get no signal when the cached user
                // becomes null.
                collector.emit(entity)
            }
        }
    }
}
