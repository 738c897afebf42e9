package com.evnetra.welnezo.ui.main.common

import com.evnetra.welnezo.model.distinctUntilRefreshDataChanged
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

// Re-initializes the bottom tab whenever the cached user's refresh data changes
internal suspend fun CommonBottomTabViewModel<*>.collectCachedUserFlow() {
    homePagingConfig(Unit)
        .map { userMapper.toUser(it) }
        .distinctUntilRefreshDataChanged()
        .collectLatest {
            // collectLatest cancels a still-running initBottomTab when a newer distinct user value
            // arrives.
            initBottomTab()
        }
}
