package com.evnetra.welnezo.ui.main.ugc

import androidx.compose.foundation.lazy.LazyListState

// Scrolls the list to the position it currently shows.
internal suspend fun restoreScroll(listState: LazyListState) {
    val index = listState.firstVisibleItemIndex
    val offset = listState.firstVisibleItemScrollOffset
    // Both values are read before scrolling, so item 4 at 120 px stays at 4/120.
    listState.scrollToItem(index, offset)
}
