/*
 * Wraps a flow of user info DTOs as a flow of user entities, converting each value with the
 * owner's userEntityMapper.
 */
package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.UserInfoDto
import com.evnetra.welnezo.usecase.entities.UserEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateDetailPushInfoFlow(private val source: Flow<UserInfoDto>,
                               private val owner: UpdateDetailPushInfoUseCaseImpl
) : Flow<UserEntity> {
    override suspend fun collect(collector: FlowCollector<UserEntity>) {
        // Collection is cold: the source is collected only when this flow is collected, and
        // results keep the source order.
        source.collect { value ->
            val result = owner.userEntityMapper.toUserEntity(value)
            collector.emit(result)
        }
    }
}
