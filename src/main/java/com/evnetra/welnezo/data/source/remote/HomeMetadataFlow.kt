/*
 * Adapts a flow of GraphQL responses into a flow of home metadata by routing each response through
 * a new mapping collector on every collect.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.HomeMetaDataDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomeMetadataFlow(private val upstream: Flow<ApolloResponse<*>>) : Flow<HomeMetaDataDto> {

  override suspend fun collect(collector: FlowCollector<HomeMetaDataDto>) {
    upstream.collect(HomeMetadataMapCollector(collector))
  }
}
