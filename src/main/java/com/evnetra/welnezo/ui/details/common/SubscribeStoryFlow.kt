package com.evnetra.welnezo.ui.details.common

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.welnezo.model.IChapter
import event.Event
import io.sentry.android.core.internal.util.b_2
import kotlinx.coroutines.flow.catch
import app.welnezo.ending.ErrorState
import app.request2.StoryEnableParams

internal suspend fun CommonDetailsViewModel<IChapter>.subscribeStoryFlow(storyId: Int) =
    b_2.o(
        storeUseCase(StoryEnableParams.StoryEnableParam(storyId))
            .catch {
                // catch emits nothing, so a failure never reaches the refreshStory block; it only
                // sends a generic error event and records the exception.
                mutableEpisodeEvent.j(Event(ErrorState.NormalError(null)))
                FirebaseCrashlytics.getInstance().recordException(it)
            }
    ) { refreshStory() }
