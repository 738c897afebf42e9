/*
 * Exposes a flow of versioned cover DTOs as a flow of versioned cover entities, converting each
 * emission only while it is being collected.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.VerticalStoryCoverWithVersionDto
import com.evnetra.welnezo.usecase.entities.VerticalStoryCoversWithVersion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetGenreTabStoryCoversUseCaseImplFlow(
    val upstream: Flow<VerticalStoryCoverWithVersionDto>,
    val mapper: GenreTabStoryCoversUseCaseImpl,
) : Flow<VerticalStoryCoversWithVersion> {

    override suspend fun collect(collector: FlowCollector<VerticalStoryCoversWithVersion>) {
        // Each collect call starts upstream again and routes every emission through a new
        // GenreTabStoryCoversCollector.
        upstream.collect(GenreTabStoryCoversCollector(collector, mapper))
    }

}
