/*
 * Builds one InteractiveMainTabDto per interactive main sections response. The banners and each
 * section's list come straight from the response, and the reading stories come from a separate
 * fetch through the API service. The result is emitted only after that fetch returns.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.HomeReadingStoryCoverDto
import com.evnetra.welnezo.data.dto.InteractiveMainTabDto
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.InteractiveMainSectionsQuery

class InteractiveMainTabMapCollector(
  private val downstream: FlowCollector<InteractiveMainTabDto>,
  private val apiService: ApiServiceImpl,
) : FlowCollector<ApolloResponse<*>> {
  override suspend fun emit(value: ApolloResponse<*>) {
    // A response without data, or from another query, throws and ends the collection.
    val data = value.data!! as InteractiveMainSectionsQuery.Data
    val banners = data.banners.map { it.bannerDto }
    val new = data.newSection.list.map { it.storyVerticalCoverDto }
    val ebook = data.monthlySection.list.map { it.storyVerticalCoverDto }
    val ranking = data.rankingSection.list.map { it.storyRankingCoverDto }
    val adult = data.adultSection.list.map { it.storyVerticalCoverDto }
    val original = data.originalSection.list.map { it.storyVerticalCoverDto }
    val finished = data.finishedSection.list.map { it.storyVerticalCoverDto }
    // Runs once per upstream response inside emit, so each emission waits until this call returns.
    val interactive = apiService.fetchStoryByType(STORY_PLAY_TYPE.Interactive)
    downstream.emit(
      InteractiveMainTabDto(
        banner = banners,
        new = new,
        monthly = ebook,
        ranking = ranking,
        adult = adult,
        original = original,
        finished = finished,
        readingStories = interactive as List<HomeReadingStoryCoverDto>,
      )
    )
  }
}
