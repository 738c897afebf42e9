package com.evnetra.welnezo.ui.main.ugc

import androidx.compose.foundation.lazy.LazyListState
import io.sentry.android.core.internal.util.b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.u_2

// While the page is selected, every scroll-to-top event scrolls the list back to its start.
internal class UgcNormalTabScreenScrollToTopEffect(
    private val onPageSelected: Boolean,
    private val scrollToTopEventFlow: u_2<Unit>,
    private val listState: LazyListState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // When the page is not selected, invoke returns at once, so this effect never scrolls the
        // list to the top.
        if (onPageSelected) {
            b_2.o(scrollToTopEventFlow, UgcNormalTabScreenScrollToTopReset(listState))
        }
    }
}
