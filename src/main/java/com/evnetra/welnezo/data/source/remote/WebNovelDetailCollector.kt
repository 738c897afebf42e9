/*
 * Turns each story-info response into a WebNovelDetailDto that holds the story fields and the main
 * image link, then emits it to the downstream collector.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.WebNovelDetailDto
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.GetWebNovelStoryInfoQuery

internal class WebNovelDetailCollector(
	private val upstream: FlowCollector<WebNovelDetailDto>
) : FlowCollector<ApolloResponse<GetWebNovelStoryInfoQuery.GetWebNovelStoryInfoData>> {

	override suspend fun emit(value: ApolloResponse<GetWebNovelStoryInfoQuery.GetWebNovelStoryInfoData>) {
		// Null data throws NullPointerException, but a missing main image file only leaves
		// coverImageUrl null.
		val result = WebNovelDetailDto(
			webNovelStoryInfoDto = value.data!!.getStoryV3.webNovelStoryInfoDto,
			coverImageUrl = value.data!!.getStoryV3.mainImageFile?.link,
		)
		upstream.emit(result)
	}

}
