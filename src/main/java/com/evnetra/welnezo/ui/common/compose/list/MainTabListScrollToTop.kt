package com.evnetra.welnezo.ui.common.compose.list

import androidx.compose.foundation.lazy.LazyListState

/** Scrolls [listState] back to the first item. */
suspend fun mainTabListScrollToTop(listState: LazyListState) {
    // Jumps without animation, with zero offset so the first item's top aligns exactly.
    listState.scrollToItem(index = 0, scrollOffset = 0)
}
