/*
 * Refreshes the home screen for each user that is mapped from saved state and passes
 * distinctUntilRefreshDataChanged.
 */
package com.evnetra.welnezo.ui.main.home

import com.evnetra.welnezo.model.distinctUntilRefreshDataChanged
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

internal suspend fun HomeViewModel.collectCachedUserFlow() {
    savedStateHandle(Unit)
        .map { userMapper.toUser(it) }
        .distinctUntilRefreshDataChanged()
        .collectLatest {
            refresh()
        }
}
