/*
 * Jumps the grid to the first item at zero offset without animating.
 */
package com.evnetra.welnezo.ui.common.compose.list

import androidx.compose.foundation.lazy.grid.LazyGridState

internal suspend fun scrollToTop(listState: LazyGridState) {
        listState.scrollToItem(0, 0)
        }
