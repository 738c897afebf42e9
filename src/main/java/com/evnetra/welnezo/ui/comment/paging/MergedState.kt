package com.evnetra.welnezo.ui.comment.paging

/**
 * Where LoadStatesMerger stands between the remote load and the source reload that follows it.
 */
enum class MergedState {
    NOT_LOADING,
    REMOTE_STARTED,
    REMOTE_ERROR,
    SOURCE_LOADING,
    SOURCE_ERROR
}
