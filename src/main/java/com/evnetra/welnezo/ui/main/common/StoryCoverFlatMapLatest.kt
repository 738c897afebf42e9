package com.evnetra.welnezo.ui.main.common

import androidx.lifecycle.viewModelScope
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
    // cachedIn keeps loaded pages in viewModelScope, so re-collecting replays them instead of
    // refetching until the ViewModel is cleared.
    val flow = repository.loadWeekdayTabStoryCoverPagingData(
        weekday = parameter.weekday,
        genreId = parameter.genreInfo?.id,
        sort = parameter.sort,
        showAdmob = parameter.showAdmobNative,
        currentPlayType = this.getCurrentPlayType()
    ).cachedIn(viewModelScope)

    // Suspends for as long as the paging flow keeps emitting.
    collector.emitAll(flow)
}
