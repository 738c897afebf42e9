/*
 * Converts each versioned list of vertical story cover data into a versioned list of entities. The
 * version is copied unchanged.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.VerticalStoryCoverWithVersionDto
import com.evnetra.welnezo.usecase.entities.VerticalStoryCoversWithVersion
import kotlinx.coroutines.flow.FlowCollector

internal class WeekDayTabMapCollector(
  private val upstream: FlowCollector<VerticalStoryCoversWithVersion>,
  private val useCase: WeekDayTabStoryCoversUseCaseImpl,
) : FlowCollector<VerticalStoryCoverWithVersionDto> {
  override suspend fun emit(value: VerticalStoryCoverWithVersionDto) {
    // Covers are mapped one by one through the use case's story mapper, so their order is kept.
    upstream.emit(
      VerticalStoryCoversWithVersion(
        version = value.version,
        verticalStoryCoverEntity = value.storyCoverDto.map { with(useCase.storyMapper) { it.asEntity() } },
      ),
    )
  }
}
