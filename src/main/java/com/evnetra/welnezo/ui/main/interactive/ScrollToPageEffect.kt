/*
 * Suspending action that moves the pager to the fixed index with zero page offset and no
 * animation.
 */
package com.evnetra.welnezo.ui.main.interactive

import com.google.accompanist.pager.PagerState

class ScrollToPageEffect(
    private val pagerState: PagerState,
    private val index: Int
) {
    suspend operator fun invoke() {
        pagerState.scrollToPage(index, 0f)
    }
}
