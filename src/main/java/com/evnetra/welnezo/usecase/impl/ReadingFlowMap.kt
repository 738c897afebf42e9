/*
 * Adapts a flow of StoryReadingDto lists into a flow of ReadingEntity lists; nothing runs until
 * collect, and the conversion is delegated to ReadingFlowMapCollector.
 */
package com.evnetra.welnezo.usecase.impl

import androidx.appcompat.widget.x_2
import com.evnetra.welnezo.data.dto.StoryReadingDto
import com.evnetra.welnezo.usecase.entities.ReadingEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReadingFlowMap(
    private val upstream: Flow<List<StoryReadingDto>>,
    private val converter: x_2
) : Flow<List<ReadingEntity>> {

    override suspend fun collect(collector: FlowCollector<List<ReadingEntity>>) {
        // Each collect call starts its own upstream collection with a fresh collector.
        upstream.collect(ReadingFlowMapCollector(collector, converter))
    }
}
