/*
 * Maps each section story genres response to the genre info of its entries, in response order, and
 * emits one list per response.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.adapter2.SectionGenreInfoDto
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.HomeSectionStoryGenresQuery

class HomeSectionGenresMapCollector(
  private val downstream: FlowCollector<List<SectionGenreInfoDto>>
) : FlowCollector<ApolloResponse<*>> {
  override suspend fun emit(value: ApolloResponse<*>) {
    // A response without data, or from another query, throws and ends the collection.
    val data = value.data!! as HomeSectionStoryGenresQuery.Data
    val value1 = data.sectionStoryGenres.map { it.sectionGenreInfoDto }
    downstream.emit(value1)
  }
}
