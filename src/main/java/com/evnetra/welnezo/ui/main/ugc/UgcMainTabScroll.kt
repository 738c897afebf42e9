/*
 * Moves a LazyListState by reapplying its current position, by jumping to the top, or by jumping
 * to the top on each event.
 */
package com.evnetra.welnezo.ui.main.ugc

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

// Scrolls to the position the list currently reports, re-applying it.
internal suspend fun restoreScrollPosition(
    listState: LazyListState,
) {
    // Reapplies the current position: for example, item 5 at offset 120 becomes scrollToItem(5,
    // 120).
    listState.scrollToItem(
        index = listState.firstVisibleItemIndex,
        scrollOffset = listState.firstVisibleItemScrollOffset,
    )
}

internal fun CoroutineScope.launchRestoreScrollPosition(
    listState: LazyListState,
) {
    launch {
        restoreScrollPosition(listState)
    }
}

internal suspend fun scrollToTop(
    listState: LazyListState,
) {
    listState.scrollToItem(index = 0, scrollOffset = 0)
}

internal suspend fun collectScrollToTopEvents(
    isPageSelected: Boolean,
    scrollToTopEventFlow: SharedFlow<Unit>,
    listState: LazyListState,
) {
    // An unselected page returns at once and never collects.
    if (!isPageSelected) return

    // collectLatest cancels an unfinished scroll when a newer event arrives, and this call
    // suspends until the caller's scope is cancelled.
    scrollToTopEventFlow.collectLatest {
        scrollToTop(listState)
    }
}
