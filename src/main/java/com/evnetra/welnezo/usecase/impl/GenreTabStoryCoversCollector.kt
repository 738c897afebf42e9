/*
 * Turns each versioned cover DTO from upstream into a VerticalStoryCoversWithVersion and emits it
 * downstream, keeping the version and mapping every cover through viewModel.factory.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.VerticalStoryCoverWithVersionDto
import com.evnetra.welnezo.usecase.entities.VerticalStoryCoversWithVersion
import kotlinx.coroutines.flow.FlowCollector

class GenreTabStoryCoversCollector<T>(
    val upstream: FlowCollector<VerticalStoryCoversWithVersion>,
    val viewModel: GenreTabStoryCoversUseCaseImpl,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value of any other type makes this cast throw ClassCastException.
        val localVal = value as VerticalStoryCoverWithVersionDto
        return upstream.emit(
            VerticalStoryCoversWithVersion(
                version = localVal.version,
                verticalStoryCoverEntity = localVal.storyCoverDto.map {
                    with(viewModel.factory) { it.asEntity() }
                }
            )
        )
    }
}
