package com.evnetra.welnezo.ui.main.common

import kotlinx.coroutines.coroutineScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.home.state.ComposeWeekDayTabParameterState

suspend fun CommonBottomTabViewModel<*>.collectStoryCovers(
    collector : FlowCollector<PagingData<*>>,
    parameter: ComposeWeekDayTabParameterState
) {
    val repository = rightCoverPaging
    // cachedIn keeps loaded pages in the scope of this collection, so they are released once
    // the collection ends.
    val flow = repository.loadWeekdayTabStoryCoverPagingData(
        weekday = parameter.weekday,
        genreId = parameter.genreInfo?.id,
        sort = parameter.sort,
        showAdmob = parameter.showAdmobNative,
        currentPlayType = this.getCurrentPlayType()
    )

    // Suspends for as long as the paging flow keeps emitting.
    coroutineScope {
        collector.emitAll(flow.cachedIn(this))
    }
}
