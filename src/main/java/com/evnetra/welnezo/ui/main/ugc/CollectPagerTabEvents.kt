/*
 * Turns tab indexes from the view model's pagerTabEvents into pager scrolls, jumping to the start
 * of each page until collection is cancelled.
 */
package com.evnetra.welnezo.ui.main.ugc

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal suspend fun collectPagerTabEvents(
    viewModel: UgcViewModel,
    coroutineScope: CoroutineScope,
    pagerState: PagerState
) {
    // Each scroll is launched in the given scope, so collecting the next index does not wait for
    // the previous scroll.
    viewModel.pagerTabEvents.collectLatest { tabIndex ->
        coroutineScope.launch { pagerState.scrollToPage(tabIndex, 0f) }
    }
}
