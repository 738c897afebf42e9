/*
 * Collects the adapter's merged load states and keeps an emission only when its refresh state
 * changed. Those with refresh NotLoading go on to ScrollToTopCollector.
 */
package com.evnetra.welnezo.ui.comment.common

import com.evnetra.welnezo.ui.comment.paging.asMergedLoadStates
import kotlinx.coroutines.flow.distinctUntilChangedBy

/**
 * 새로고침 완료 후 상단으로 스크롤
 */
class ScrollToTopObserver(
    private val fragment: CommonCommentsFragment<*, *, *, *>,
    private val viewModel: CommonCommentsViewModel<*>,
) {
    suspend operator fun invoke() {
        // collect suspends for as long as the flow keeps emitting, so run this in its own
        // coroutine.
        fragment.commentAdapter.loadStateFlow.asMergedLoadStates()
            .distinctUntilChangedBy(PagingFieldSelector)
            .collect(LoadStateFilterCollector(ScrollToTopCollector(viewModel, fragment)))
    }
}
