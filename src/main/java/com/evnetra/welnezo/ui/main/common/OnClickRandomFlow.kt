/*
 * Handles a random pick by requesting a random story id for the current play type and raising the
 * loading event only while that request runs. It then plays the first element of the result with
 * the same section parameter.
 */
package com.evnetra.welnezo.ui.main.common

import app.request2.PlayTypeQuery
import event.Event
import io.sentry.android.core.internal.util.o
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import mapper.toPlayTypeEntity

suspend fun CommonBottomTabViewModel<*>.onClickRandomFlow(sectionGaParam: String) {
    // Runs before the request starts, with the same section parameter later passed to playback.
    openLink(sectionGaParam)
    // Suspends while the flow is collected with the given action
    o(
        genreRepository
            .loadRandomStoryId(PlayTypeQuery.PlayTypeParam(toPlayTypeEntity(getCurrentPlayType())))
            .onStart { loadingEvents.value = Event(true) }
            .onCompletion { loadingEvents.value = Event(false) }
    ) { playStoryWithDefaults(it.first, getCurrentPlayType(), sectionGaParam = sectionGaParam) }
}
