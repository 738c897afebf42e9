/*
 * Streams last-played data for a story into the bottom buttons through applyLastPlayed, logging
 * failures to Crashlytics instead of rethrowing them.
 */
package com.evnetra.welnezo.ui.details.webnovel

import domain.GetWebNovelLastPlayedUseCase.StoryIdParam
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

internal suspend fun WebNovelDetailsViewModel.loadWebNovelLastPlayedFlow(storyId: Int) =
    chaptersUseCase.invoke(StoryIdParam(storyId))
        .catch { recordLastPlayedError(it) }
        .collectLatest { applyLastPlayed(it) }
