package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.request2.StoryChapterRequests
import mappers.CommentPageMapper
import io.reactivex.rxjava3.core.Observable

class CommentPageUseCaseImpl(
    val apiService: StoryApiService,
    val pageMapper: CommentPageMapper
) : StoryChapterRequests {
    /**
     * The page is built by ChapterListPageMapper, which receives this use case and the original
     * params.
     */
    operator fun invoke(params: StoryChapterRequests.Param): Observable<Page<ReaderEntity<StoryCardEntity.Chapter>>> {
        return apiService.observeChapterList(params.storyId, params.chapterId)
            .map(ChapterListPageMapper(this, params))
    }
}
