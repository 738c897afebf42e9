package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.StoryRankingCoverDto
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.RankingStoryCoverEntity
import util.toWelneZoType
import app.request2.PagedPlayTypeParams
import app.mapper.StoryCoverMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetMoreRankingStoryCoverUseCaseImpl(
    private val apiService: StoryApiService,
    val mapper: StoryCoverMapper,
) : PagedPlayTypeParams {
    /**
     * Loads one more ranking page for a single play type. Each API emission becomes a list of
     * ranking covers, and errors are not caught here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        param: PagedPlayTypeParams.Param,
    ): Flow<List<RankingStoryCoverEntity>?> {
        return (apiService
            .getMoreRankingStoryCover(
                page = param.page,
                playType = param.playType.toWelneZoType(),
            ) as Flow<List<StoryRankingCoverDto>>)
            .map { covers ->
                with(mapper) { covers.map { it.asEntity() } }
            }
    }
}
