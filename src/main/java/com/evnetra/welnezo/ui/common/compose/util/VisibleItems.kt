package com.evnetra.welnezo.ui.common.compose.util

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

/**
 * The indexes of the list items currently laid out on screen, updated as the list scrolls.
 */
@Composable
fun rememberVisibleItems(lazyListState: LazyListState): State<List<Int>> =
    remember(lazyListState) {
        derivedStateOf { lazyListState.layoutInfo.visibleItemsInfo.map { it.index } }
    }
