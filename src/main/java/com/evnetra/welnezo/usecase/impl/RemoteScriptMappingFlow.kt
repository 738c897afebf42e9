package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.RemoteScriptDto
import com.evnetra.welnezo.usecase.entities.ScriptEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 1. Flow 구현체
class RemoteScriptMappingFlow(
    private val upstream: Flow<RemoteScriptDto>, // Input: 원본 데이터
    private val mapper: RemoteScriptUseCaseImpl
) : Flow<List<ScriptEntity>> { // Output: 변환된 데이터

    /**
     * Each collect call collects upstream anew, so mapping runs once per collector, and upstream
     * errors reach the caller.
     */
    override suspend fun collect(collector: FlowCollector<List<ScriptEntity>>) {
        upstream.collect(
            RemoteScriptMappingCollector(
                downstream = collector, // 최종 수집기 (Output Collector)
                mapper = mapper         // 매퍼 주입
            )
        )
    }
}
