/*
 * Flattens each ending-stats response into one EndingStatsInfoDto. The DTO joins the chapter's
 * story id and name, the chapter id, index and name, and the ending stats, and is then emitted
 * downstream.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.EndingStatsInfoDto
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.GetEndingStatsQuery

class EndingStatFlowMapCollector(
    private val upstream: FlowCollector<EndingStatsInfoDto>
) : FlowCollector<ApolloResponse<GetEndingStatsQuery.Data>> {

    override suspend fun emit(value: ApolloResponse<GetEndingStatsQuery.Data>) {
        // Data is asserted non-null on its first use below, so a response without data throws
        // before anything is emitted.
        val data = value.data
        val chapterDto = EndingStatsInfoDto(
            data!!.chapter.story.storyId,
            data.chapter.story.name,
            data.chapter.chapterId,
            data.chapter.chapterIndex,
            data.chapter.name,
            data.endingStats.endingStatsDto
        )
        upstream.emit(chapterDto)
    }
}
