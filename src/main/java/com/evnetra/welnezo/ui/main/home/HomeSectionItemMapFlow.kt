/*
 * Turns a Flow<Unit> into a paging flow for home sections: each upstream Unit reaches the
 * collector as an empty PagingData<HomeSectionItem>.
 */
package com.evnetra.welnezo.ui.main.home

import androidx.paging.PagingData
import com.evnetra.welnezo.model.home.HomeSectionItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomeSectionItemMapFlow(
    val upstream: Flow<Unit>,
) : Flow<PagingData<HomeSectionItem>> {
    override suspend fun collect(collector: FlowCollector<PagingData<HomeSectionItem>>) =
        upstream.collect(
            HomeSectionItemMapCollector(collector),
        )
}
