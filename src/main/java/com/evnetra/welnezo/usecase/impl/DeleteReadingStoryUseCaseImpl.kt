/*
 * Deletes a reading-history entry: the returned flow, when collected, calls the API with the
 * param's readingId on the IO dispatcher and emits its result once.
 */
package com.evnetra.welnezo.usecase.impl

import app.request2.ReadingParams
import app.request2.ReadingParams.Param
import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DeleteReadingStoryUseCaseImpl(
    private val apiService: StoryApiService,
) : ReadingParams {

    override operator fun invoke(
        param: Param
    ) = flow {
        // Runs on each collection, so collecting twice sends two delete calls.
        emit(apiService.deleteStoryHistory(param.readingId))
    }.flowOn(Dispatchers.IO)
}
