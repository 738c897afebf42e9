/*
 * Lets a collector of script entity lists receive RemoteScriptDto values. Each value is cast,
 * converted through the mapper's scriptEntityMapper and passed on as one list.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.RemoteScriptDto
import com.evnetra.welnezo.usecase.entities.ScriptEntity
import kotlinx.coroutines.flow.FlowCollector

// 2. FlowCollector 구현체 (입력: RemoteScriptDto -> 출력: List<ScriptEntity>)
class RemoteScriptMappingCollector<T>(
    private val downstream: FlowCollector<List<ScriptEntity>>,
    private val mapper: RemoteScriptUseCaseImpl
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast throws ClassCastException for any value that is not a RemoteScriptDto.
        val dto = value as RemoteScriptDto

        val entities = mapper.scriptEntityMapper.toScriptEntities(
            entityList = dto.list,
            profileList = dto.otherProfiles,
            percentMap = dto.percentMaterial,
            null,
            null,
            null
        )

        downstream.emit(entities)
    }
}
