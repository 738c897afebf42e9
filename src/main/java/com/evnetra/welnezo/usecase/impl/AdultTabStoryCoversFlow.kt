/*
 * Converts a stream of versioned story-cover DTOs into domain entities. Each upstream item has its
 * cover list mapped through the use case's mapper, and is then emitted again with its version
 * unchanged. Nothing runs until a collector collects this flow.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.VerticalStoryCoverWithVersionDto
import com.evnetra.welnezo.usecase.entities.VerticalStoryCoversWithVersion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class AdultTabStoryCoversFlow constructor(
    private val upstream: Flow<VerticalStoryCoverWithVersionDto>,
    private val viewModel: AdultTabStoryCoversUseCaseImpl
) : Flow<VerticalStoryCoversWithVersion> {
    override suspend fun collect(collector: FlowCollector<VerticalStoryCoversWithVersion>) {
        upstream.collect {
            // Cover order is kept. An empty cover list still emits an entity, carrying the version
            // and no covers.
            val verticalStoryCovers = it.storyCoverDto.map { storyCover ->
                with(viewModel.mapper) { storyCover.asEntity() }
            }
            collector.emit(
                VerticalStoryCoversWithVersion(
                    it.version,
                    verticalStoryCovers
                )
            )
        }
    }
}
