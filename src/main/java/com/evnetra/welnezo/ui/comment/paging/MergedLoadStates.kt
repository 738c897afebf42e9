package com.evnetra.welnezo.ui.comment.paging

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.runningFold

/**
 * Turns a stream of combined load states into plain LoadStates by running each load type through
 * LoadStatesMerger.computeMergedState. One merger is created per call, and its fields hold the
 * display state and machine step between emissions, so each result depends on the earlier events.
 */
fun Flow<CombinedLoadStates>.asMergedLoadStates(): Flow<LoadStates> {
    val statesMerger = LoadStatesMerger()
    // runningFold first emits three NotLoading(false) states before any upstream value; after that
    // the accumulator is ignored and each result is rebuilt from the merger's fields.
    return runningFold(
        LoadStates(
            statesMerger.refreshState,
            statesMerger.prependState,
            statesMerger.appendState
        )
    ) { _, combinedLoadStates ->
        // merge the source and mediator state of each load type
        val (refresh, mergedRefresh) = LoadStatesMerger.computeMergedState(
            combinedLoadStates.source.refresh,
            combinedLoadStates.refresh,
            combinedLoadStates.mediator?.refresh,
            statesMerger.mergedRefreshState
        )
        // Both values are stored before the next event, since the next call reads the step back
        // from the merger.
        statesMerger.refreshState = refresh
        statesMerger.mergedRefreshState = mergedRefresh

        val (prepend, mergedPrepend) = LoadStatesMerger.computeMergedState(
            combinedLoadStates.source.prepend,
            combinedLoadStates.prepend,
            combinedLoadStates.mediator?.prepend,
            statesMerger.mergedPrependState
        )
        statesMerger.prependState = prepend
        statesMerger.mergedPrependState = mergedPrepend

        val (append, mergedAppend) = LoadStatesMerger.computeMergedState(
            combinedLoadStates.source.append,
            combinedLoadStates.append,
            combinedLoadStates.mediator?.append,
            statesMerger.mergedAppendState
        )
        statesMerger.appendState = append
        statesMerger.mergedAppendState = mergedAppend

        LoadStates(
            statesMerger.refreshState,
            statesMerger.prependState,
            statesMerger.appendState
        )
    }
}
