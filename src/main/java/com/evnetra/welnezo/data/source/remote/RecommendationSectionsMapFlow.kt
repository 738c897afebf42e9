/*
 * Maps each recommendation query response into a list of section DTOs and emits one list per
 * upstream response.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.RecommendationQuery
import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.RecommendationSectionDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RecommendationSectionsMapFlow(
    private val upstream: Flow<ApolloResponse<RecommendationQuery.Data>>,
) : Flow<List<RecommendationSectionDto>> {
    /**
     * Sections whose recommendStories is null or empty are dropped before mapping, and each kept
     * section keeps its title and subTitle. For example, sections holding 2 stories, 0 stories and
     * null yield one section DTO with two covers.
     */
    override suspend fun collect(collector: FlowCollector<List<RecommendationSectionDto>>) =
        upstream.collect { res ->
            collector.emit(
                checkNotNull(res.data).sections
                    // 스토리가 없는 섹션은 제외합니다.
                    .filter { (it.recommendStories?.isNotEmpty() ?: false) }
                    .map { section ->
                        RecommendationSectionDto(
                            title = section.title,
                            subtitle = section.subTitle,
                            storyVerticalCoverDtos = section.recommendStories?.map { it.recommendStory.storyVerticalCoverDto }
                                ?: listOf(),
                        )
                    },
            )
        }
}
