/*
 * Emits each contest winner response as a pair: the winners' horizontal covers and the list
 * version.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.adapter2.StoryHorizontalCoverDto
import app.graphql.operation.ListStoryForEpubContestWinnerQuery
import kotlinx.coroutines.flow.FlowCollector

class MoreWebNovelContestWinnerStoriesCollector<T>(
    private val upstream: FlowCollector<Pair<List<StoryHorizontalCoverDto>, Int?>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        with((value as ApolloResponse<*>).data!! as ListStoryForEpubContestWinnerQuery.Data) {
            // Null entries are dropped, so a list with two of three slots filled yields two
            // covers. The version may be null.
            upstream.emit(listStoryForEpubContestWinner.list.mapNotNull { it?.storyHorizontalCoverDto } to listStoryForEpubContestWinner.version)
        }
    }
}
