/*
 * Adapts a flow of ending DTOs into ReachEndingEntity values, one entity per upstream item.
 * Nothing runs until collection, and each collection maps the upstream afresh.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.ReachEndingDto
import com.evnetra.welnezo.usecase.entities.ReachEndingEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReachEndingFlowMap(
    private val upstream: Flow<ReachEndingDto>,
) : Flow<ReachEndingEntity> {
    override suspend fun collect(collector: FlowCollector<ReachEndingEntity>) {
        // Emitting inside the upstream collect keeps order: the next DTO is not pulled until the
        // collector has finished handling the previous entity.
        upstream.collect { dto ->
            collector.emit(
                dto.run {
                    // isNextFreeAfterWaiting is always false here; the other fields are copied as
                    // they are.
                    ReachEndingEntity(
                        storyId = storyId,
                        endingId = endingId,
                        coinRefund = coinRefunded,
                        isNextFreeAfterWaiting = false,
                    )
                },
            )
        }
    }
}
