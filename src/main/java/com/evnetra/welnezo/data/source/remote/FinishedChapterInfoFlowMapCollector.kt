/*
 * Pairs each response's story info with its ending stats in one FinishedChapterInfoDto and emits
 * it downstream, one DTO per response.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.FinishedChapterInfoDto
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.GetFinishedChapterInfoQuery

class FinishedChapterInfoFlowMapCollector(
    private val upstream: FlowCollector<FinishedChapterInfoDto>
) : FlowCollector<ApolloResponse<GetFinishedChapterInfoQuery.Data>> {

    override suspend fun emit(value: ApolloResponse<GetFinishedChapterInfoQuery.Data>) {
        // A response without data throws NullPointerException here, which ends the collection
        // without emitting.
        val data = FinishedChapterInfoDto(value.data!!.storyInfo, value.data!!.endingStats)
        upstream.emit(data)
    }
}
