package com.evnetra.welnezo.ui.main.home

import androidx.paging.PagingData
import com.evnetra.welnezo.model.home.GridItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Ignores each received value; every emit sends exactly one empty page downstream.
 */
class GridItemMapCollector<in T>(
    val upstream: FlowCollector<PagingData<GridItem>>,
) : FlowCollector<T> {
    // Every upstream signal is turned into an empty page.
    override suspend fun emit(value: T) =
        upstream.emit(
            PagingData.empty(),
        )
}
