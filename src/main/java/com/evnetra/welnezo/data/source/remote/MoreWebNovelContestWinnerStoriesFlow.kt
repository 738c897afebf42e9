/*
 * Adapts a contest winner query flow into a flow of pairs, each a cover list and a version.
 * MoreWebNovelContestWinnerStoriesCollector does the mapping for each response.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.adapter2.StoryHorizontalCoverDto
import app.graphql.operation.ListStoryForEpubContestWinnerQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MoreWebNovelContestWinnerStoriesFlow(private val upstream: Flow<ApolloResponse<ListStoryForEpubContestWinnerQuery.Data>>) :
    Flow<Pair<List<StoryHorizontalCoverDto>, Int?>> {
    override suspend fun collect(
        collector: FlowCollector<Pair<List<StoryHorizontalCoverDto>, Int?>>
    ) {
        // Each downstream collector gets its own new wrapping collector, so separate collections
        // share no state.
        upstream.collect(MoreWebNovelContestWinnerStoriesCollector(collector))
    }
}
