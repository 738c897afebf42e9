/*
 * Adapts a flow of GraphQL responses into a flow of section genre lists by wrapping each collector
 * in a mapping collector.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.adapter2.SectionGenreInfoDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomeSectionGenresFlow(private val upstream: Flow<ApolloResponse<*>>) :
  Flow<List<SectionGenreInfoDto>> {

  override suspend fun collect(collector: FlowCollector<List<SectionGenreInfoDto>>) {
    upstream.collect(HomeSectionGenresMapCollector(collector))
  }
}
