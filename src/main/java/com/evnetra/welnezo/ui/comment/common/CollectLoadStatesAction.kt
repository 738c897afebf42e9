/*
 * Suspends while collecting the adapter's load-state flow, passing every emission to one shared
 * LoadStatesHandler.
 */
package com.evnetra.welnezo.ui.comment.common


class CollectLoadStatesAction(private val fragment: CommonCommentsFragment<*, *, *, *>) {
    suspend operator fun invoke() {
        fragment.commentAdapter.loadStateFlow.collect(LoadStatesHandler(fragment)::invoke)
    }
}
