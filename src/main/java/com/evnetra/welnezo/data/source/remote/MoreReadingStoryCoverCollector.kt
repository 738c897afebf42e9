/*
 * Maps each reading history response to a list of StoryMoreReadingDto and emits it downstream.
 * Each DTO pairs a history entry's id with its story's horizontal cover.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.StoryMoreReadingDto
import app.graphql.operation.UserHistoryMoreListQuery
import kotlinx.coroutines.flow.FlowCollector

class MoreReadingStoryCoverCollector<T>(private val upstream: FlowCollector<List<StoryMoreReadingDto>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A response with no data throws instead of emitting an empty list.
        with((value as ApolloResponse<*>).data!! as UserHistoryMoreListQuery.UserHistoryMoreListData) {
            upstream.emit(listUserStoryHistoryV3.list.map { StoryMoreReadingDto(it.userStoryHistoryId, it.story.storyHorizontalCoverDto) })
        }
    }
}
