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

    override fun invoke(params: Unit): Flow<Boolean> = flow {
        // Emits true only if some entry has non-empty content and an end time still in the future.
        // A null model or list emits false.
        emit((globalConfigRepository.remoteModel()?.danger_site_urls?.firstOrNull {
            !it.content.isNullOrEmpty() && it.endTime > System.currentTimeMillis()
        }) != null)
    }.flowOn(kotlinx.coroutines.Dispatchers.IO)

}
