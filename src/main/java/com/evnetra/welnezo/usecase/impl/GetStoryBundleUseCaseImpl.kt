/*
 * Returns the story service's language flow for a story bundle id, untyped, with the request moved
 * onto the IO dispatcher by flowOn.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * The languages a story bundle is published in.
 */
class GetStoryBundleUseCaseImpl(
    private val apiService: StoryApiService,
) {
    operator fun invoke(storyBundleId: Int): Flow<*> =
        apiService.getStoryBundleLanguages(storyBundleId).flowOn(Dispatchers.IO)
}
