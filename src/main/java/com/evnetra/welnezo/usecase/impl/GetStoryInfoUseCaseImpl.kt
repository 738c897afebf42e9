/*
 * Returns the story service's combined detail-and-chapter flow for a story id, untyped, with the
 * request run on the IO dispatcher through flowOn.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * A story's detail together with its chapters.
 */
class GetStoryInfoUseCaseImpl(
    private val apiService: StoryApiService,
) {
    operator fun invoke(storyId: Int): Flow<*> =
        apiService.getStoryDetailAndChapter(storyId).flowOn(Dispatchers.IO)
}
