/*
 * Adapts GraphQL responses into interactive main tab data and passes the API service to the
 * mapping collector, which uses it for a second fetch per response.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.InteractiveMainTabDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InteractiveMainTabFlow(
  private val upstream: Flow<ApolloResponse<*>>,
  private val apiService: ApiServiceImpl,
) : Flow<InteractiveMainTabDto> {

  override suspend fun collect(collector: FlowCollector<InteractiveMainTabDto>) {
    upstream.collect(InteractiveMainTabMapCollector(collector, apiService))
  }

}
