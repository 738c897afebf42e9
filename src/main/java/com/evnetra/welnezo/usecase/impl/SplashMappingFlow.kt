/*
 * Presents a flow of SplashDto as a flow of SplashEntity by collecting upstream through a
 * SplashMappingCollector bound to the caller's collector.
 */
package com.evnetra.welnezo.usecase.impl

import app.mapper.CardMapper
import com.evnetra.welnezo.data.dto.SplashDto
import com.evnetra.welnezo.usecase.entities.SplashEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Raw Dto 타입을 내부 collector에게 전달한다.
 */
class SplashMappingFlow(
    private val upstream: Flow<SplashDto>,
    private val cardMapper: CardMapper
) : Flow<SplashEntity> {
    override suspend fun collect(collector: FlowCollector<SplashEntity>) {
        // Mapping runs only while a caller collects, and each call collects upstream again.
        upstream.collect(
            SplashMappingCollector(
                downstream = collector,
                cardMapper = cardMapper
            )
        )
    }
}
