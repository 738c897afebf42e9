package com.evnetra.welnezo.ui.comment.common

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

/**
 * refresh 상태가 NotLoading일 때만 다음 컬렉터에 전달
 *
 * @param NEXT 다음 스테이지가 받아들이는 타입
 */
internal class LoadStateFilterCollector<NEXT>(
    private val next: FlowCollector<NEXT>,
) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(it: CombinedLoadStates) {
        // Loading and Error refresh states are dropped; only a finished refresh reaches next.
        if (it.refresh is LoadState.NotLoading) {
            // The cast is unchecked, so a NEXT that cannot take CombinedLoadStates fails only
            // inside next.
            @Suppress("UNCHECKED_CAST")
            next.emit(it as NEXT)
        }
    }
}
