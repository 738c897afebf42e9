/*
 * Turns a flow of versioned cover data into a flow of versioned cover entities.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.VerticalStoryCoverWithVersionDto
import com.evnetra.welnezo.usecase.entities.VerticalStoryCoversWithVersion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WeekDayTabMapFlow(
  private val upstream: Flow<VerticalStoryCoverWithVersionDto>,
  private val useCase: WeekDayTabStoryCoversUseCaseImpl,
) : Flow<VerticalStoryCoversWithVersion> {
  override suspend fun collect(collector: FlowCollector<VerticalStoryCoversWithVersion>) {
    // Nothing runs until collection, and each collect maps the upstream values through a new
    // collector.
    upstream.collect(WeekDayTabMapCollector(collector, useCase))
  }
}
