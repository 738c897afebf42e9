package com.evnetra.welnezo.ui.main.home

import androidx.paging.PagingData
import com.evnetra.welnezo.model.home.HomeSectionItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Ignores the received value; each emit becomes exactly one empty PagingData sent downstream.
 */
class HomeSectionItemMapCollector<in T>(
    val upstream: FlowCollector<PagingData<HomeSectionItem>>,
) : FlowCollector<T> {
    // Every upstream signal is turned into an empty page.
    override suspend fun emit(value: T) =
        upstream.emit(
            PagingData.empty(),
        )
}
