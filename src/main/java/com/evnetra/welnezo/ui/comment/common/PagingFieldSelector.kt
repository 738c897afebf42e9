package com.evnetra.welnezo.ui.comment.common

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

/**
 * 페이지 로딩 상태 중 refresh 상태 추출
 */
internal object PagingFieldSelector : (CombinedLoadStates) -> LoadState {
    /**
     * Only the refresh state is compared, so append and prepend changes are ignored.
     */
    override fun invoke(states: CombinedLoadStates) = states.refresh
}
