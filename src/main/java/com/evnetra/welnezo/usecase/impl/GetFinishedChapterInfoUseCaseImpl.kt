package com.evnetra.welnezo.usecase.impl

import app.mapper.EndingDetailMapper
import app.mapper.FinishChapterNextActionMapper
import app.request2.AdQuery
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.FinishedChapterInfoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn

/**
 * What the chat ending screen shows for a finished chapter: the reached final ending, the ending
 * stats, the banner ad and the next action.
 */
class GetFinishedChapterInfoUseCaseImpl internal constructor(
    val apiService: StoryApiService,
    internal val dataMapper: EndingDetailMapper,
    internal val progressMapper: FinishChapterNextActionMapper,
) : AdQuery {
    @OptIn(ExperimentalCoroutinesApi::class)
    operator fun invoke(args: AdQuery.Param): Flow<FinishedChapterInfoEntity> =
        apiService.observeLoginUser(true)
            .flatMapLatest { userDto -> loadFinishedChapterInfo(args, userDto) }
            .flowOn(Dispatchers.IO)
}
