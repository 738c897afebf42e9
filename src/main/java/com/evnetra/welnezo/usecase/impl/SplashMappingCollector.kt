/*
 * Converts each SplashDto pushed by upstream into a SplashEntity, maps the direct ad through
 * CardMapper, and forwards the result downstream.
 */
package com.evnetra.welnezo.usecase.impl

import app.mapper.CardMapper
import com.evnetra.welnezo.data.dto.SplashDto
import com.evnetra.welnezo.usecase.entities.SplashEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Raw Dto 타입의 데이터를 받아 Entity로 변환하고,
 * - 내부 collector에게 전달한다.
 */
class SplashMappingCollector<T>(
    private val downstream: FlowCollector<SplashEntity>,
    private val cardMapper: CardMapper
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value other than a SplashDto makes this cast throw ClassCastException.
        val dto = value as SplashDto
        val entity = SplashEntity(
            backgroundImgUrl = dto.backgroundImgUrl,
            directAdEntity = cardMapper.toCard(dto.directAdDto),
            updateVersionCode = dto.versionCode
        )
        // This call suspends until downstream has handled the entity.
        downstream.emit(entity)
    }
}
