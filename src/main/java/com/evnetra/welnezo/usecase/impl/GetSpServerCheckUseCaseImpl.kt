/*
 * Reads from the global config whether the service-check message should be shown, and emits that
 * value once as a Flow.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.globalconfig.GlobalConfigRepository
import com.evnetra.welnezo.usecase.SpServerCheckUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import mappers.SpServerStatusMapper

class GetSpServerCheckUseCaseImpl(
    val globalConfigRepository: GlobalConfigRepository,
    val configArgs: SpServerStatusMapper
) : SpServerCheckUseCase {

    /**
     * The flow is cold: each collection calls getSpServerStatus again, and flowOn runs that call
     * on the IO dispatcher.
     */
    override fun invoke(params: Unit): Flow<Boolean> = flow {
        // Emits true only while the global config asks for the service-check message.
        emit(globalConfigRepository.getSpServerStatus().serviceCheck.showMessage)
    }.flowOn(kotlinx.coroutines.Dispatchers.IO)

}
