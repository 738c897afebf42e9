package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * The comment count of a chapter: the writable-comments call with countOnly set.
 */
class GetChapterCommentCountUseCaseImpl(
    private val apiService: StoryApiService,
) {
    operator fun invoke(chapterId: Int): Flow<*> =
        apiService.getWritableComments(chapterId, null, null, true).flowOn(Dispatchers.IO)
}
