/*
 * Looks up the user with cached data allowed and routes each emitted user through onAdult: the
 * required branch opens the chapter as adult content, the other runs the caller's fallback.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.welnezo.model.details.webnovel.WebNovelChapter
import kotlinx.coroutines.flow.collectLatest
import com.evnetra.welnezo.usecase.UserFlowUseCase

internal suspend inline fun WebNovelDetailsViewModel.requireAdultCertificationFlow(
    chapter: WebNovelChapter,
    crossinline notRequired: () -> Unit
) {
    // collectLatest cancels an onAdult call still running when a newer user arrives, and this
    // function suspends until the user flow completes.
    userUseCase(UserFlowUseCase.Param(withCache = true))
        .collectLatest { user ->
            onAdult(
                user = user,
                required = {
                    chapterClick(chapter = chapter, isAdult = true)
                },
                notRequired = {
                    notRequired()
                }
            )
        }
}
