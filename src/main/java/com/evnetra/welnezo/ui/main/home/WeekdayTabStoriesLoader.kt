package com.evnetra.welnezo.ui.main.home

import kotlinx.coroutines.flow.Flow
import app.home.state.WeekDayTabParameterState

class WeekdayTabStoriesLoader(private val model: HomeViewModel) {
    suspend operator fun invoke(state: WeekDayTabParameterState): Flow<*> {
        // Weekday, genre, sort and ad context together select the paging data. The result is
        // an untyped Flow.
        return model.storyPagingRepository.loadWeekdayTabStoryCoverPagingData(
            dayId = state.weekday,
            genreId = state.genreId,
            homeSortTypeModel = state.sort ?: HomeViewModel.DEFAULT_SORT_TYPE,
            adBannerContext = state.directAd
        )
    }
}
