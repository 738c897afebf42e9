/*
 * Maps a flow of StartEPUBChapterMutation responses to a flow of WebNovelContentDto. It collects
 * the upstream with an ApiServiceImplStartWebNovelChapterCollector that wraps the caller's
 * collector and emits one DTO for each response.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.WebNovelContentDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.StartEPUBChapterMutation

class ApiServiceImplStartWebNovelChapterMap(
    val `$upstream`: Flow<ApolloResponse<StartEPUBChapterMutation.Data>>,
) : Flow<WebNovelContentDto> {
    override suspend fun collect(collector: FlowCollector<WebNovelContentDto>) {
        `$upstream`.collect(ApiServiceImplStartWebNovelChapterCollector(collector))
    }
}
