package com.evnetra.welnezo.usecase

import app.home.model.HistoryTabEntity
import kotlinx.coroutines.flow.Flow

/**
 * The history tab: the stories being read and the favourite stories.
 */
interface HistoryReadingFlowUseCase {
    operator fun invoke(args: Unit): Flow<HistoryTabEntity>
}
