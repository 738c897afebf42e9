package com.evnetra.welnezo.ui.chat.ending

import com.evnetra.welnezo.usecase.impl.EndingStatUseCaseImpl
import app.request2.EndingStatUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ui.base.BaseViewModel
import app.mapper2.EndingStatMapper
import app.welnezo.ending.StatsDialogState

class ChatEndingStatsViewModel(
    endingStatsUseCase: EndingStatUseCaseImpl,
    internal val endingStatMapper: EndingStatMapper
) : BaseViewModel() {
    internal val endingStatsUseCase: EndingStatUseCase = endingStatsUseCase
    /**
     * Starts Hidden until a load emits; only mutableStats is written, and stats gives observers a
     * read-only view.
     */
    internal val mutableStats = MutableStateFlow<StatsDialogState>(StatsDialogState.Hidden)
    val stats: StateFlow<StatsDialogState> = mutableStats
}
