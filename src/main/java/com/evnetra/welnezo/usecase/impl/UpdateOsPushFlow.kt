/*
 * Adapts a flow of user info DTOs into user entities, mapping each emitted value with the owner's
 * mapper and emitting it downstream in the same order.
 */
package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.UserInfoDto
import com.evnetra.welnezo.usecase.entities.UserEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateOsPushFlow(
    private val source: Flow<UserInfoDto>,
    private val owner: UpdateOsPushUseCaseImpl
) : Flow<UserEntity> {
    override suspend fun collect(collector: FlowCollector<UserEntity>) {
        source.collect { value ->
            val result = owner.mapper.toUserEntity(value)
            collector.emit(result)
        }
    }
}
