/*
 * Converts each weekday-tab query response into a VerticalStoryCoverWithVersionDto and emits it
 * downstream. Before that, it records the listing's totalCount and the possibly null welneZoType
 * on playScriptManager.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.WeekdayTabQuery
import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.VerticalStoryCoverWithVersionDto
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import kotlinx.coroutines.flow.FlowCollector

/**
 * setWelneZoState runs before the DTO is built and emitted. Covers keep the list's order, so three
 * list items give three storyVerticalCoverDto entries. Null data throws NullPointerException.
 */
fun ApolloResponse<WeekdayTabQuery.Data>.toWeekdayTabStoryCover(apiService: ApiServiceImpl, welneZoType: STORY_PLAY_TYPE?) =
    data!!.listStoryByAppV3.let {
        apiService.playScriptManager.setWelneZoState(welneZoType, it.totalCount)
        VerticalStoryCoverWithVersionDto(
            version = it.version,
            storyCoverDto = it.list.map(WeekdayTabQuery.List::storyVerticalCoverDto),
        )
    }

class ApiServiceImplWeekDayTabStoryCoverCollector<T>(
    private val upstream: FlowCollector<VerticalStoryCoverWithVersionDto>,
    private val apiService: ApiServiceImpl,
    private val welneZoType: STORY_PLAY_TYPE?,
) : FlowCollector<T> {
    override suspend fun emit(value: T) =
        (value as ApolloResponse<WeekdayTabQuery.Data>).toWeekdayTabStoryCover(apiService, welneZoType).let { upstream.emit(it) }
}
