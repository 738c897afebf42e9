package com.evnetra.welnezo.usecase.impl.webnovel

import com.evnetra.welnezo.data.source.remote.StoryApiService
import usecases.FinishWebNovelChapterParams

class GetWebNovelChapterUseCaseImpl(
    private val apiService: StoryApiService,
) : FinishWebNovelChapterParams {
    /**
     * Passes only the story and chapter IDs through; no user data or mapping is involved.
     */
    fun invoke(args: FinishWebNovelChapterParams.FinishWebNovelChapterParam) =
        apiService.finishWebNovelChapter(args.storyId, args.chapterId)
}
