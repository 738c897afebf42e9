/*
 * Presents a flow of chapter-list responses as a flow of total counts. Nothing runs until collect
 * is called, and each collect wraps the caller's collector in a new adapter.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.ChapterListQuery

internal class ChapterTotalCountFlow(
	private val upstream: Flow<ApolloResponse<ChapterListQuery.ChapterListData>>
) : Flow<Int> {

	override suspend fun collect(collector: FlowCollector<Int>) {
		upstream.collect(ChapterTotalCountCollector(collector))
	}

}
