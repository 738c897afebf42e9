package com.evnetra.welnezo.ui.main.common

import io.sentry.android.core.internal.util.o

/**
 * Each state is stored before its genre tabs load, so tabStateFlow never lags behind them.
 */
suspend fun CommonBottomTabViewModel<*>.collectBottomTabs() {
    // Suspends while the flow is collected with the given action
    o(observeTabState()) { tabState ->
        tabStateFlow.value = tabState
        loadGenreTabs(
            genres = tabState.genres,
            showNewGenresLabel = tabState.directAd,
            sectionGenres = tabState.sectionGenres,
        )
    }
}
