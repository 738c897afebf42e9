/*
 * Loads the current story's chapters and plays the first one; load failures become an error event.
 */
package com.evnetra.welnezo.ui.details.webnovel

import domain.GetWebNovelChaptersUseCase.ImageParam
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

internal suspend fun WebNovelDetailsViewModel.playDeepLinkFlow() {
    // Reads storyId once, so later state changes don't alter this request.
    val storyId = this.state.value.storyId
    val param = ImageParam(storyId, 1, 1, "")
    lastPlayedUseCase
        .invoke(param)
        .catch { handleDeepLinkError(vm = this@playDeepLinkFlow) }
        .collectLatest { openFirstDeepLinkChapter(list = it) }
}
