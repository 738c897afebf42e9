/*
 * Holds the ending-statistics dialog state as a StateFlow that starts Hidden. load starts a
 * ChatEndingStatsLoad, which uses the use case and endingStatMapper and writes mutableStats.
 */
package com.evnetra.welnezo.ui.chat.ending

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import com.evnetra.welnezo.usecase.impl.EndingStatUseCaseImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ui.base.BaseViewModel
import app.mapper2.UserEndingFinder
import app.welnezo.ending.StatsDialogState

class ChatEndingStatsViewModel(
    endingStatsUseCase: EndingStatUseCaseImpl,
    internal val endingStatMapper: UserEndingFinder
) : BaseViewModel() {
    internal val endingStatsUseCase: EndingStatUseCaseImpl = endingStatsUseCase
    /**
     * Internal so the loader can write it, while the UI observes the read-only stats view.
     */
    internal val mutableStats = MutableStateFlow<StatsDialogState>(StatsDialogState.Hidden)
    val stats: StateFlow<StatsDialogState> = mutableStats

    /** Loads the ending statistics of the chapter into stats; see ChatEndingStatsLoad. */
    fun load(chapterId: Int) {
        // Each call launches a separate coroutine without cancelling earlier ones, and all of them
        // stop when viewModelScope is cleared.
        viewModelScope.launch { ChatEndingStatsLoad(this@ChatEndingStatsViewModel, chapterId)() }
    }
}
