package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.core.Observable

/**
 * The number of comments on a chapter, read from the total of a one-item comment page.
 */
class GetChapterCommentCountUseCaseImpl(
    private val apiService: StoryApiService,
) {
    fun execute(chapterId: Int): Observable<Int> =
        apiService.getComments(chapterId = chapterId, size = 1).map { it.commentListDto.totalCount }
}
