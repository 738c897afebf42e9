/*
 * Turns each Apollo response from an untyped upstream flow into one HistoryCollectionDto. A story
 * is kept only if it has an achievement or at least one ending the user holds. responseListSize
 * records the count before filtering.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.HistoryCollectionDto
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.RecordAchievementEndingPagingQuery

class HistoryTabCollectionCoverFlow(
    private val originFlow: Flow<Any?>
) : Flow<HistoryCollectionDto> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<HistoryCollectionDto>) {
        // Each upstream response is mapped and emitted in order, and collection waits while the
        // downstream emit suspends.
        originFlow.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // Another value type throws ClassCastException. A response without data, such as a
                // GraphQL error response, throws NullPointerException and ends collection.
                val originData = (value as ApolloResponse<*>).data!! as RecordAchievementEndingPagingQuery.Data
                // Counted before filtering, so responseListSize can exceed the collections size: 10 items with
                // 3 lacking achievements and records give 7 stories, responseListSize 10.
                val totalCount = originData
                    .listStoryByAppHavingEndingOrAchievementV3
                    .list.size
                // One DTO is emitted per response, even if the filter empties collections. An item
                // with hasAchievement false and every userHasEnding null is dropped, but one
                // non-null userHasEnding keeps it.
                collector.emit(
                    HistoryCollectionDto(
                        collections = originData
                            .listStoryByAppHavingEndingOrAchievementV3
                            .list.filter { item ->
                                item.recordAchievementEndingDto
                                    .hasAchievement ||
                                    item.recordAchievementEndingDto
                                        .endingInfo.endings.count { ending -> ending.userHasEnding != null } > 0
                            }
                            .map { item ->
                                item.recordAchievementEndingDto
                            },
                        responseListSize = totalCount
                    )
                )
            }
        })
    }
}
