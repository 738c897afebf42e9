package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.UserInfoDto
import com.evnetra.welnezo.usecase.entities.UserEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps every user DTO from [upstream] to a [UserEntity] with the use case's user mapper.
 */
class WithdrawUserFlow(
    private val upstream: Flow<UserInfoDto>,
    private val useCase: WithdrawUseCaseImpl
) : Flow<UserEntity> {

    /**
     * Each DTO is mapped and emitted in upstream order. Upstream errors and cancellation reach the
     * caller unchanged.
     */
    override suspend fun collect(collector: FlowCollector<UserEntity>) {
        upstream.collect(object : FlowCollector<UserInfoDto> {
            override suspend fun emit(dto: UserInfoDto) {
                // If the mapper throws, the exception leaves upstream's emit and ends the whole
                // collection.
                val entity = useCase.mapper.toUserEntity(dto)
                collector.emit(entity)
            }
        })
    }
}
