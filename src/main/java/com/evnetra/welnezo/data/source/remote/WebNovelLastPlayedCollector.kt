/*
 * Adapts each last-played story query response into a WebNovelLastPlayedInfoDto built from
 * getStoryV3 and forwards it to the wrapped collector, one DTO per response.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.GetLastPlayedWebNovelStoryQuery
import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.WebNovelLastPlayedInfoDto
import kotlinx.coroutines.flow.FlowCollector

class WebNovelLastPlayedCollector(
    private val upstream: FlowCollector<WebNovelLastPlayedInfoDto>
) : FlowCollector<ApolloResponse<GetLastPlayedWebNovelStoryQuery.Data>> {
    override suspend fun emit(value: ApolloResponse<GetLastPlayedWebNovelStoryQuery.Data>) {
        // A response with null data throws a NullPointerException here, so nothing is emitted for
        // it.
        val data = value.data!!
        val response = WebNovelLastPlayedInfoDto(
            webNovelLastPlayInfoDto = data.getStoryV3.webNovelLastPlayInfoDto,
            enabledPurchasedChapter = data.getStoryV3.enablePurchaseChapterDto.enabledPurchasedChapter
        )
        upstream.emit(response)
    }
}
