package com.evnetra.welnezo.usecase.impl

import androidx.compose.runtime.d_2
import androidx.compose.runtime.z1_2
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
    private val mapper: z1_2
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Upstream must emit SplashDto; any other value throws ClassCastException.
        val dto = value as SplashDto
        // 스플래시 매퍼와 그 안의 카드 매퍼를 꺼낸다
        val splashMapper = mapper.c as d_2
        // Both casts run on every emission; a mismatched type throws before anything reaches
        // downstream.
        val cardMapper = splashMapper.c as CardMapper
        val entity = SplashEntity(
            splashImgUrl = dto.backgroundImgUrl,
            directAd = cardMapper.toCard(dto.directAdDto),
            versionCode = dto.versionCode
        )
        downstream.emit(entity)
    }
}
