package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.EndingStatsInfoDto
import com.evnetra.welnezo.usecase.entities.EndingStatEntities
import app.request2.ChapterIdQuery
import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class EndingStatUseCaseImpl(
    private val apiService: StoryApiService,
) : ChapterIdQuery {
    @Suppress("UNCHECKED_CAST")
    fun execute(args: ChapterIdQuery.Param): Flow<EndingStatEntities> {
        // EndingStatFlow maps each stats response to the chapter's ending entities. The wrapped
        // flow runs on the IO dispatcher.
        return EndingStatFlow(
                apiService.getEndingStat(
                    args.chapterId
                ) as Flow<EndingStatsInfoDto>, this
        ).flowOn(Dispatchers.IO)
    }
}
