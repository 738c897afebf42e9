package com.evnetra.welnezo.ui.common.compose.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.NoInspectorInfo

/**
 * composed gives each element its own remembered debouncer, so taps within 300 ms are dropped.
 */
fun Modifier.debouncedClickable(onClick: () -> Unit) = composed {
    val singleEvent = rememberSingleEvent()
    clickable {
        singleEvent.handle(onClick)
    }
}

@Composable
fun LazyListState.isScrollingDown(): Boolean {
    val state = this
    return remember(state) {
        // Seeded at first remember, so the first read reports no scroll.
        val previousIndex = mutableStateOf(firstVisibleItemIndex)
        val previousScrollOffset = mutableStateOf(firstVisibleItemScrollOffset)
        derivedStateOf {
            var isScrollDown: Boolean
            if (previousIndex.value != firstVisibleItemIndex) {
                isScrollDown = previousIndex.value < firstVisibleItemIndex
            } else {
                // Same top item needs at least 5 more offset: 100 to 105 is down, 100 to 104 is
                // not.
                isScrollDown = previousScrollOffset.value <= firstVisibleItemScrollOffset - 5
            }

            // Updating here makes each result relative to the previous read, not the start.
            previousIndex.value = firstVisibleItemIndex
            previousScrollOffset.value = firstVisibleItemScrollOffset

            isScrollDown
        }
    }.value
}

@Composable
fun LazyListState.isScrollingUp(): Boolean {
    val state = this
    return remember(state) {
        val previousIndex = mutableStateOf(firstVisibleItemIndex)
        val previousScrollOffset = mutableStateOf(firstVisibleItemScrollOffset)
        derivedStateOf {
            var isScrollUp: Boolean
            if (previousIndex.value != firstVisibleItemIndex) {
                isScrollUp = previousIndex.value > firstVisibleItemIndex
            } else {
                // Offset 105 to 100 counts as up; 105 to 101 does not.
                isScrollUp = previousScrollOffset.value >= firstVisibleItemScrollOffset + 5
            }

            previousIndex.value = firstVisibleItemIndex
            previousScrollOffset.value = firstVisibleItemScrollOffset

            isScrollUp
        }
    }.value
}

fun Modifier.onFullyVisible(
    index: Int,
    listSize: Int,
    onFullyVisible: () -> Unit
): Modifier = composed(
    inspectorInfo = NoInspectorInfo,
    factory = gaModifierExtOnFullyVisible(index, listSize, onFullyVisible)
)

@Composable
fun rememberSingleEvent(intervalMillis: Long = 300L): DebouncedEvent {
    return remember {
        IntervalDebouncedEvent(intervalMillis)
    }
}

@Composable
fun LazyListState.visibleItemsState(): State<List<Int>> {
    val state = this
    return remember(state) {
        derivedStateOf {
            if (layoutInfo.totalItemsCount == 0) {
                emptyList()
            } else {
                layoutInfo.visibleItemsInfo.map { it.index }
            }
        }
    }
}
