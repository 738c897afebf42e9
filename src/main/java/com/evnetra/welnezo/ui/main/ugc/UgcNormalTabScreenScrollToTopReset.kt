/*
 * Handles one scroll-to-top event by jumping the list, without animation, to item 0 at offset 0.
 */
package com.evnetra.welnezo.ui.main.ugc

import androidx.compose.foundation.lazy.LazyListState

internal class UgcNormalTabScreenScrollToTopReset(private val listState: LazyListState) : suspend (Unit) -> Unit {
    override suspend fun invoke(event: Unit) {
        listState.scrollToItem(0, 0)
    }
}
