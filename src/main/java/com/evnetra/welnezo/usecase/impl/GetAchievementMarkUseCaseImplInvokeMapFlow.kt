/*
 * Turns a flow of achievement-mark DTO lists into a flow of entity lists, converting each list as
 * it arrives.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.AchievementMarkDto
import com.evnetra.welnezo.usecase.entities.AchievementMarkEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each emitted list of DTOs from the upstream flow to a list of entities.
class GetAchievementMarkUseCaseImplInvokeMapFlow(
  private val upstream: Flow<List<AchievementMarkDto>>
) : Flow<List<AchievementMarkEntity>> {
  override suspend fun collect(collector: FlowCollector<List<AchievementMarkEntity>>) {
    // Upstream is collected only when this flow is, once per collector.
    upstream.collect(object : FlowCollector<List<AchievementMarkDto>> {
      override suspend fun emit(value: List<AchievementMarkDto>) {
        // Order and size are kept: two DTOs give two entities, and an empty list gives an empty
        // list.
        val mapped = value.map { dto -> AchievementMarkEntity(dto.achievementId, dto.storyId, dto.read) }
        collector.emit(mapped)
      }
    })
  }
}
