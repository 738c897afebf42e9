package com.evnetra.welnezo.ui.main.home

import kotlinx.coroutines.flow.collectLatest

/**
 * A newer value cancels any refresh still running; false values trigger nothing.
 */
private suspend fun HomeViewModel.collectAdultCertificationEvent() =
    userGenerationUseCase(Unit).collectLatest { userGeneration ->
        if (userGeneration) {
            refresh()
        }
    }
