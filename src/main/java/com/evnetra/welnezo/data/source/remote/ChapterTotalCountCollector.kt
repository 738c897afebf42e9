/*
 * Turns each chapter-list response into its total count and passes that count downstream, one Int
 * per response.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.ChapterListQuery

internal class ChapterTotalCountCollector(
	private val upstream: FlowCollector<Int>
) : FlowCollector<ApolloResponse<ChapterListQuery.ChapterListData>> {

	override suspend fun emit(value: ApolloResponse<ChapterListQuery.ChapterListData>) {
		// Null data throws NullPointerException here, which ends the collection.
		val result = value.data!!.listChapterByClient.totalCount
		upstream.emit(result)
	}

}
