/*
 * Maps a flow of versioned cover DTOs into versioned cover entities during collection. Unlike the
 * list flows, each upstream emission is a single object. Exactly one result is emitted for it.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.MoreStoryCoverWithVersionDto
import com.evnetra.welnezo.usecase.entities.MoreStoryCoversWithVersion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UiSectionStoryCoverFlow(
    private val upstream: Flow<MoreStoryCoverWithVersionDto>,
    private val viewModel: GetMoreUiSectionStoryCoverUseCaseImpl,
) : Flow<MoreStoryCoversWithVersion> {

    override suspend fun collect(
        collector: FlowCollector<MoreStoryCoversWithVersion>,
    ) {
        upstream.collect(CoverCollector(collector, viewModel))
    }

    private class CoverCollector(
        private val downstream: FlowCollector<MoreStoryCoversWithVersion>,
        private val viewModel: GetMoreUiSectionStoryCoverUseCaseImpl,
    ) : FlowCollector<MoreStoryCoverWithVersionDto> {

        override suspend fun emit(value: MoreStoryCoverWithVersionDto) {
            // The version is passed through as-is while the covers are mapped one by one in order,
            // so covers stay with the version they arrived with. An empty cover list is still
            // emitted, together with its version.
            downstream.emit(
                MoreStoryCoversWithVersion(
                    value.version,
                    value.storyCoverDto.map { with(viewModel.mapper) { it.asEntity() } },
                ),
            )
        }
    }
}
