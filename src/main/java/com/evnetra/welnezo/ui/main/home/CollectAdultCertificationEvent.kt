/*
 * Reloads the home screen each time the session observation emits true.
 */
package com.evnetra.welnezo.ui.main.home

import kotlinx.coroutines.flow.collectLatest

internal suspend fun HomeViewModel.collectAdultCertificationEvent() =
    sessionUseCase.observePlayable(Unit).collectLatest { userGeneration ->
        if (userGeneration) {
            refresh()
        }
    }
