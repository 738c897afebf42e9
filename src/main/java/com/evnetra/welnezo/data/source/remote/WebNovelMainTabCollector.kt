/*
 * Builds one WebNovelMainTabDto for each main tab query response. It unwraps the banners and five
 * story lists from the query data, adds reading stories fetched through ApiServiceImpl, and
 * forwards the result to the wrapped collector.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.WebNovelMainTabStoryQuery
import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.HomeReadingStoryCoverDto
import com.evnetra.welnezo.data.dto.WebNovelMainTabDto
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import kotlinx.coroutines.flow.FlowCollector

class WebNovelMainTabCollector(
    private val upstream: FlowCollector<WebNovelMainTabDto>,
    private val service: ApiServiceImpl
) : FlowCollector<ApolloResponse<WebNovelMainTabStoryQuery.Data>> {
    override suspend fun emit(value: ApolloResponse<WebNovelMainTabStoryQuery.Data>) {
        // A response with null data throws here, so neither a DTO nor the extra fetch happens for
        // it.
        val data = value.data!!
        val banners = data.banner
            .map { it.bannerDto }

        val newItems = data.new.list.map { it.storyVerticalCoverDto }
        val rankingItems = data.ranking.list.map { it.storyRankingCoverDto }
        val adultItems = data.adult.list.map { it.storyVerticalCoverDto }
        val finishedItems = data.finished.list.map { it.storyVerticalCoverDto }
        val contestItems = data.contestWinner.list.map { it.storyVerticalCoverDto }

        // This fetch runs again for every upstream response, after the query lists are mapped. If
        // it throws, the exception leaves emit and nothing is emitted for that response.
        val continuationItems = service.fetchStoryByType(STORY_PLAY_TYPE.EPUB)

        val response = WebNovelMainTabDto(
            banner = banners,
            new = newItems,
            ranking = rankingItems,
            finished = finishedItems,
            adult = adultItems,
            contestWinner = contestItems,
            readingStories = continuationItems as List<HomeReadingStoryCoverDto>
        )
        upstream.emit(response)
    }
}
