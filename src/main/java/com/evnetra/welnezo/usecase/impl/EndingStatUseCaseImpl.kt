package com.evnetra.welnezo.usecase.impl

import mapping.EndingStatMapper
import app.request2.ChapterIdQuery
import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.sentry.android.core.internal.util.b_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.m0_2

class EndingStatUseCaseImpl(
    private val apiService: StoryApiService,
    val mapper: EndingStatMapper,
) : ChapterIdQuery {
    override fun execute(args: ChapterIdQuery.ChapterIdParam): Flow<EndingStatEntity?> {
        // GetEndingStatFlow gets this use case and can reach its public mapper. The wrapped flow
        // goes to the helper with m0_2.c.
        return b_2.A(
            GetEndingStatFlow(
                apiService.getEndingStat(
                    args.chapterId
                ), this
            ), m0_2.c
        )
    }
}
