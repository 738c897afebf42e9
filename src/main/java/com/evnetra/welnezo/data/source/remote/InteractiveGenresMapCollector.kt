/*
 * Maps each interactive genres response to the genre info of its entries, in response order, and
 * emits one list per response.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.adapter2.GenreInfoDto
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.InteractiveGenresQuery

class InteractiveGenresMapCollector(
  private val downstream: FlowCollector<List<GenreInfoDto>>
) : FlowCollector<ApolloResponse<*>> {
  override suspend fun emit(value: ApolloResponse<*>) {
    // A response without data, or from another query, throws and ends the collection.
    val data = value.data!! as InteractiveGenresQuery.Data
    val value1 = data.interactiveStoryGenresV3.map { it.genreInfoDto }
    downstream.emit(value1)
  }
}
