/*
 * Receives load states and, when the view model has a pending scroll-to-top request, clears that
 * request and passes position 0 to the fragment recyclerView's h0.
 */
package com.evnetra.welnezo.ui.comment.common

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.FlowCollector

/**
 * 새로고침 완료 후 상단으로 스크롤
 */
internal class ScrollToTopCollector(
    private val viewModel: CommonCommentsViewModel<*>,
    private val fragment: CommonCommentsFragment<*, *, *, *>,
) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        val shouldScrollToTop = viewModel.scrollToTopPending
        // The flag is cleared before acting, so each request leads to at most one h0 call.
        viewModel.scrollToTopPending = false
        if (shouldScrollToTop) {
            fragment.recyclerView.h0(0)
        }
    }
}
