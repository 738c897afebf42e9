package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.WebNovelMainTabStoryQuery
import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.WebNovelMainTabDto
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import kotlinx.coroutines.flow.FlowCollector

class WebNovelMainTabCollector(
    private val upstream: FlowCollector<WebNovelMainTabDto>,
    private val service: ApiServiceImpl
) : FlowCollector<ApolloResponse<WebNovelMainTabStoryQuery.Data>> {
    override suspend fun emit(value: ApolloResponse<WebNovelMainTabStoryQuery.Data>) {
        // A response without data throws here and no tab is emitted.
        val data = value.data!!
        val banners = data.banner
            .map { it.bannerDto }

        // Each section list keeps server order; an empty section becomes an empty list.
        val newItems = data.newSection.items.map { it.storyVerticalCoverDto }
        val rankingItems = data.ranking.items.map { it.storyRankingCoverDto }
        val adultItems = data.adult.items.map { it.storyVerticalCoverDto }
        val finishedItems = data.finished.items.map { it.storyVerticalCoverDto }
        val contestItems = data.contestWinner.items.map { it.storyVerticalCoverDto }

        // Runs only after every section is mapped and suspends for one more request per response;
        // if it throws, this response emits nothing.
        val continuationItems = service.fetchStoryByType(STORY_PLAY_TYPE.EPUB)

        val response = WebNovelMainTabDto(
            banners = banners,
            newStories = newItems,
            rankingStories = rankingItems,
            finishedStories = finishedItems,
            adultStories = adultItems,
            contestStories = contestItems,
            continuationStories = continuationItems
        )
        upstream.emit(response)
    }
}
