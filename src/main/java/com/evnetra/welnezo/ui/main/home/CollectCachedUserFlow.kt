package com.evnetra.welnezo.ui.main.home

import com.evnetra.welnezo.model.distinctUntilRefreshDataChanged
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

private suspend fun HomeViewModel.collectCachedUserFlow() {
    cacheUserFlow(Unit)
        .map { userMapper.toUser(it) }
        .distinctUntilRefreshDataChanged()
        .collectLatest {
            refresh()
        }
}
