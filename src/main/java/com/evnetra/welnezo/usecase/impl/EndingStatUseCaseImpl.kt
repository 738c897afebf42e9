package com.evnetra.welnezo.usecase.impl

import mapping.EndingStatMapper
import app.request2.ChapterIdQuery
import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class EndingStatUseCaseImpl(
    private val apiService: StoryApiService,
    val mapper: EndingStatMapper,
) : ChapterIdQuery {
    fun execute(args: ChapterIdQuery.Param): Flow<EndingStatEntity?> {
        // GetEndingStatFlow gets this use case and can reach its public mapper. The wrapped flow
        // runs on the IO dispatcher.
        return GetEndingStatFlow(
                apiService.getEndingStat(
                    args.chapterId
                ), this
        ).flowOn(Dispatchers.IO)
    }
}
