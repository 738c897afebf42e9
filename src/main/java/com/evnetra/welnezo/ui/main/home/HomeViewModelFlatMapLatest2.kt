package com.evnetra.welnezo.ui.main.home

import kotlinx.coroutines.flow.Flow
import app.home.state.WeekdayTabParameterState

class HomeViewModelFlatMapLatest2(private val model: HomeViewModel) {
    suspend operator fun invoke(state: WeekdayTabParameterState): Flow<*> {
        // Only the adult context is used here, and weekday, category and sort are ignored.
        return model.storyPagingRepository.loadAdultTabStoryCoverPagingData(
            isAdultServerContext = state.isAdultServerContext
        )
    }
}
