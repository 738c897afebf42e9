package com.evnetra.welnezo.ui.main.home

import kotlinx.coroutines.flow.Flow
import app.home.state.WeekdayTabParameterState

class HomeViewModelFlatMapLatest1(private val model: HomeViewModel) {
    suspend operator fun invoke(state: WeekdayTabParameterState): Flow<*> {
        // Weekday, category, sort and adult context together select the paging data. The result is
        // an untyped Flow.
        return model.storyPagingRepository.loadWeekdayTabStoryCoverPagingData(
            weekday = state.weekday,
            categoryId = state.categoryId,
            sort = state.sort,
            isAdultServerContext = state.isAdultServerContext
        )
    }
}
