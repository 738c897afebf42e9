/*
 * Adapts a flow of GraphQL responses into a flow of interactive genre lists by wrapping each
 * collector in a mapping collector.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.adapter2.GenreInfoDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InteractiveGenresFlow(private val upstream: Flow<ApolloResponse<*>>) :
  Flow<List<GenreInfoDto>> {

  override suspend fun collect(collector: FlowCollector<List<GenreInfoDto>>) {
    upstream.collect(InteractiveGenresMapCollector(collector))
  }
}
