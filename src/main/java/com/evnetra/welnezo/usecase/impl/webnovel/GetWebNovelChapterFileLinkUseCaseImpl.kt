package com.evnetra.welnezo.usecase.impl.webnovel

import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.map
import app.request2.ChapterParams

class GetWebNovelChapterFileLinkUseCaseImpl(
    private val apiService: StoryApiService,
) : ChapterParams {
    /**
     * Emits null when the response has no chapter or that chapter has no file link.
     */
    fun invoke(args: ChapterParams.Param) = apiService
        .getWebNovelChapterFileLink(args.chapterId).map { it.chapter?.fileLink }
}
