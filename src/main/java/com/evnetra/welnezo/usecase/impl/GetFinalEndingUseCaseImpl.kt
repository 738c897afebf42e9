/*
 * Loads the ending a user reached: the current user is read through fetchCurrentUser called with
 * false. Each emitted user, with the query args, goes to playedEndingFlow, and that flow's values
 * become the output.
 */
package com.evnetra.welnezo.usecase.impl

import app.mapper.EndingDetailMapper
import app.request2.EndingQuery
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.PlayedEndingEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn

/**
 * The ending the signed-in user reached in a story, with its detail and cards.
 */
class GetFinalEndingUseCaseImpl internal constructor(
    val apiService: StoryApiService,
    internal val dataMapper: EndingDetailMapper,
) : EndingQuery {
    /**
     * flatMapLatest cancels the ending load for an earlier user as soon as a newer user arrives.
     * flowOn runs the user fetch and the inner flow on the IO dispatcher.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    operator fun invoke(args: EndingQuery.Param): Flow<PlayedEndingEntity> =
        apiService.fetchCurrentUser(false)
            .flatMapLatest { userInfo -> playedEndingFlow(this, args, userInfo) }
            .flowOn(Dispatchers.IO)
}
