package com.evnetra.welnezo.usecase

import com.evnetra.welnezo.usecase.impl.HistoryTabState
import kotlinx.coroutines.flow.Flow

/**
 * The history tab: the stories being read and the favourite stories.
 */
interface HistoryReadingFlowUseCase {
    operator fun invoke(args: Unit): Flow<HistoryTabState>
}
