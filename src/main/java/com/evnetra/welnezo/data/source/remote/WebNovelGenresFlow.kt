/*
 * Presents genre responses as a flow of genre lists. Each collect runs the upstream flow once and
 * passes every response through a new WebNovelGenresCollector.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.adapter2.GenreInfoDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.WebNovelGenresQuery

internal class WebNovelGenresFlow(
	private val upstream: Flow<ApolloResponse<WebNovelGenresQuery.WebNovelGenresData>>
) : Flow<List<GenreInfoDto>> {

	override suspend fun collect(collector: FlowCollector<List<GenreInfoDto>>) {
		upstream.collect(WebNovelGenresCollector(collector))
	}

}
