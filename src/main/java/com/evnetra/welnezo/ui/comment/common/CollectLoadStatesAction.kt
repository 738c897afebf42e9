package com.evnetra.welnezo.ui.comment.common

import io.sentry.android.core.internal.util.o

class CollectLoadStatesAction(private val fragment: CommonCommentsFragment<*, *, *, *>) {
    suspend operator fun invoke() {
        // One LoadStatesHandler handles every value this collection delivers.
        fragment.commentAdapter.k.o(LoadStatesHandler(fragment)::invoke)
    }
}
