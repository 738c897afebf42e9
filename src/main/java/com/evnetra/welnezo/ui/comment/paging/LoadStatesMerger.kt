/*
 * Merges the source and remote (mediator) load states of one load type into a single state, using
 * a small state machine whose current step is kept in the merged*State fields. The companion
 * function is pure: it takes the previous step and returns the state to show together with the
 * next step. The caller stores both back into the fields before the next event.
 */
package com.evnetra.welnezo.ui.comment.paging

import androidx.paging.LoadState

class LoadStatesMerger {
    var refreshState: LoadState = LoadState.NotLoading(false)
    var prependState: LoadState = LoadState.NotLoading(false)
    var appendState: LoadState = LoadState.NotLoading(false)

    var mergedRefreshState: MergedState = MergedState.NOT_LOADING
    var mergedPrependState: MergedState = MergedState.NOT_LOADING
    var mergedAppendState: MergedState = MergedState.NOT_LOADING

    companion object {
        @Suppress("CyclomaticComplexMethod")
        fun computeMergedState(
            sourceState: LoadState,
            fallbackState: LoadState,
            remoteState: LoadState?,
            previousMergedState: MergedState
        ): Pair<LoadState, MergedState> {
            // With no remote state, the combined fallback state is shown and the machine resets.
            return if (remoteState == null) { // remote doesn't exist
                fallbackState to MergedState.NOT_LOADING
            } else {
                // This flag is carried into the NotLoading results, so the end of remote data is
                // kept.
                val remoteCompleted = remoteState.endOfPaginationReached
                when (previousMergedState) {
                    MergedState.NOT_LOADING -> when {
                        // we started loading
                        remoteState is LoadState.Loading -> LoadState.Loading to MergedState.REMOTE_STARTED
                        remoteState is LoadState.Error -> remoteState to MergedState.REMOTE_ERROR
                        else -> LoadState.NotLoading(remoteCompleted) to MergedState.NOT_LOADING
                    }
                    MergedState.REMOTE_STARTED -> when {
                        // remote finished successfully
                        remoteState is LoadState.Error -> remoteState to MergedState.REMOTE_ERROR
                        // Loading is held until the source itself starts loading; only then does
                        // the machine watch the source.
                        sourceState is LoadState.Loading -> LoadState.Loading to MergedState.SOURCE_LOADING
                        else -> LoadState.Loading to MergedState.REMOTE_STARTED
                    }
                    MergedState.REMOTE_ERROR -> when {
                        // remote no longer error
                        remoteState is LoadState.Error -> remoteState to MergedState.REMOTE_ERROR
                        else -> LoadState.Loading to MergedState.REMOTE_STARTED
                    }
                    MergedState.SOURCE_LOADING -> when {
                        sourceState is LoadState.Error -> sourceState to MergedState.SOURCE_ERROR
                        remoteState is LoadState.Error -> remoteState to MergedState.REMOTE_ERROR
                        // Example: from SOURCE_LOADING, a source NotLoading with remote
                        // NotLoading(true) yields NotLoading(true) and returns to NOT_LOADING.
                        sourceState is LoadState.NotLoading ->
                            LoadState.NotLoading(remoteCompleted) to MergedState.NOT_LOADING
                        else -> LoadState.Loading to MergedState.SOURCE_LOADING
                    }
                    // Any non-error source state moves back to SOURCE_LOADING while showing that
                    // source state as it is.
                    MergedState.SOURCE_ERROR -> when {
                        sourceState is LoadState.Error -> sourceState to MergedState.SOURCE_ERROR
                        else -> sourceState to MergedState.SOURCE_LOADING
                    }
                }
            }
        }
    }
}
