/*
 * Enables the story through storeUseCase and reloads it with refreshStory each time the flow
 * emits.
 */
package com.evnetra.welnezo.ui.details.common

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.welnezo.model.IChapter
import event.Event
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.catch
import app.welnezo.ending.ErrorState
import app.request2.StoryEnableParams

internal suspend fun CommonDetailsViewModel<IChapter>.subscribeStoryFlow(storyId: Int) =
    storeUseCase(StoryEnableParams.StoryEnableParam(storyId))
            .catch {
                // On failure the screen gets a NormalError event and the exception goes to
                // Crashlytics. The catch completes the flow, so refreshStory does not run for the
                // failure.
                mutableEpisodeEvent.setValue(Event(ErrorState.NormalError()))
                FirebaseCrashlytics.getInstance().recordException(it)
            }
        .collectLatest { refreshStory() }
