/*
 * Presents a flow of history collection DTOs as a flow of HistoryCollectionEntity, converting each
 * emission through HistoryCollectionCollector while it is collected.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.HistoryCollectionDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.home.model.HistoryCollectionEntity

class GetHistoryCollectionUseCaseImplFlow(
    val upstream: Flow<HistoryCollectionDto>,
    val mapper: HistoryCollectionUseCaseImpl,
) : Flow<HistoryCollectionEntity> {

    override suspend fun collect(collector: FlowCollector<HistoryCollectionEntity>) {
        // Each collect call starts upstream again.
        upstream.collect(HistoryCollectionCollector(collector, mapper))
    }

}
