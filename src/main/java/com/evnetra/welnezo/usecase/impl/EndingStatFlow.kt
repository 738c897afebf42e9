/*
 * Presents a flow of ending stats DTOs as a flow of EndingStatEntities. It collects the source
 * through an EndingStatCollector that wraps the caller's collector, so one group goes downstream
 * for each DTO.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.EndingStatsInfoDto
import com.evnetra.welnezo.usecase.entities.EndingStatEntities
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Class implement flow and collect value from source flow to map value
 */
internal class EndingStatFlow(
    private val source: Flow<EndingStatsInfoDto>,
    private val mapper: EndingStatUseCaseImpl
) : Flow<EndingStatEntities> {

    override suspend fun collect(
        collector: FlowCollector<EndingStatEntities>
    ) {
        source.collect(
            EndingStatCollector(collector, mapper)
        )
    }
}
