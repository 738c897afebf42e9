/*
 * Forwards the story id and chapter id from the argument to the service call that marks that
 * chapter finished.
 */
package com.evnetra.welnezo.usecase.impl.webnovel

import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.request2.FinishChapterUseCase

class GetWebNovelChapterUseCaseImpl(
    private val apiService: StoryApiService,
) : FinishChapterUseCase {
    fun invoke(args: FinishChapterUseCase.ActionResult) =
        apiService.finishWebNovelChapter(args.storyId, args.chapterId)
}
