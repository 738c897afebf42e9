/*
 * Reduces each genre response to a list of GenreInfoDto in the same order and emits the whole list
 * downstream at once.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.adapter2.GenreInfoDto
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.WebNovelGenresQuery

internal class WebNovelGenresCollector(
	private val upstream: FlowCollector<List<GenreInfoDto>>
) : FlowCollector<ApolloResponse<WebNovelGenresQuery.WebNovelGenresData>> {

	override suspend fun emit(value: ApolloResponse<WebNovelGenresQuery.WebNovelGenresData>) {
		// Null data throws NullPointerException, and an empty genre collection is emitted as an
		// empty list.
		val result = value.data!!.epubStoryGenresV3.map { it.genreInfoDto }
		upstream.emit(result)
	}

}
