package com.evnetra.welnezo.ui.main.home

import kotlinx.coroutines.flow.Flow
import app.home.state.WeekDayTabParameterState

class AdultTabStoriesLoader(private val model: HomeViewModel) {
    suspend operator fun invoke(state: WeekDayTabParameterState): Flow<*> {
        // Only the ad context is used here, and weekday, genre and sort are ignored.
        return model.storyPagingRepository.loadAdultTabStoryCoverPagingData(
            adContext = state.directAd
        )
    }
}
