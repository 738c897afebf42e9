package com.evnetra.welnezo.usecase.impl.webnovel

import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.map
import app.request2.ChapterParams

class GetWebNovelChapterFileLinkUseCaseImpl(
    private val apiService: StoryApiService,
) : ChapterParams {
    /**
     * Emits the chapter's file link as the service reads it from the response.
     */
    fun invoke(args: ChapterParams.Param) = apiService
        .getWebNovelChapterFileLink(args.chapterId).map { it as String? }
}
