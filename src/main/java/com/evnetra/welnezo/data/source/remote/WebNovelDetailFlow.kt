/*
 * Presents a flow of story-info responses as a flow of WebNovelDetailDto. Each collect runs the
 * upstream flow through a new WebNovelDetailCollector that wraps the caller's collector, so the
 * mapping happens lazily for each emission.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.WebNovelDetailDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.GetWebNovelStoryInfoQuery

internal class WebNovelDetailFlow(
	private val upstream: Flow<ApolloResponse<GetWebNovelStoryInfoQuery.GetWebNovelStoryInfoData>>
) : Flow<WebNovelDetailDto> {

	override suspend fun collect(collector: FlowCollector<WebNovelDetailDto>) {
		upstream.collect(WebNovelDetailCollector(collector))
	}

}
