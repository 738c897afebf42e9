/*
 * A suspend effect that launches a child coroutine in the given scope and returns without waiting
 * for it. That coroutine re-scrolls listState to its current first visible item and offset.
 */
package com.evnetra.welnezo.ui.main.ugc

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class UgcNormalTabScreenRestoreScrollEffect(private val listState: LazyListState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { restoreScroll(listState) }
    }
}
