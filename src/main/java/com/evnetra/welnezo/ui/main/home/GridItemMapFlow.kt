/*
 * Adapts a Flow<Unit> into a paging flow: collecting it collects upstream, and each Unit becomes
 * an empty PagingData<GridItem> sent downstream.
 */
package com.evnetra.welnezo.ui.main.home

import androidx.paging.PagingData
import com.evnetra.welnezo.model.home.GridItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GridItemMapFlow(
    val upstream: Flow<Unit>,
) : Flow<PagingData<GridItem>> {
    override suspend fun collect(collector: FlowCollector<PagingData<GridItem>>) =
        upstream.collect(
            GridItemMapCollector(collector),
        )
}
