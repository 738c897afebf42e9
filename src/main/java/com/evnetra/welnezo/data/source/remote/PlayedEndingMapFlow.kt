/*
 * Turns each played-ending query response into at most one PlayedEndingDto for the given ending,
 * tagged with the story id passed in at construction, and emits one value per upstream response.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.GetPlayedEndingQuery
import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.PlayedEndingDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PlayedEndingMapFlow(
    private val upstream: Flow<ApolloResponse<GetPlayedEndingQuery.Data>>,
    private val endingId: Int,
    private val storyId: Int,
) : Flow<PlayedEndingDto?> {
    /**
     * Each response must carry data, since checkNotNull throws IllegalStateException otherwise;
     * the first ending whose endingId matches is picked, so any later duplicates are ignored.
     */
    override suspend fun collect(collector: FlowCollector<PlayedEndingDto?>) =
        upstream.collect { res ->
            val data = checkNotNull(res.data)

            // 플레이한 엔딩이 없을 수 있다.
            val playedEnding = data.getStoryV3
                .endingInfo.endings.firstOrNull { it.ending.endingDto.endingId == endingId }

            // The DTO lambda works only on the matched ending, its userHasEnding and its
            // userHasEndingDto, all handed to withNotNull, and the nullable result is emitted as
            // is.
            val playedEndingDto: PlayedEndingDto? = withNotNull(
                playedEnding,
                playedEnding?.userHasEnding,
                playedEnding?.userHasEnding?.userHasEndingDto,
            ) { playedE, userHasEnding, userHasEndingDto ->
                PlayedEndingDto(
                    storyId = storyId,
                    endingDto = playedE.ending.endingDto,
                    userHasEndingDto = userHasEndingDto,
                    additionalCards = playedE.ending.additionalCards,
                )
            }

            collector.emit(playedEndingDto)
        }
}
