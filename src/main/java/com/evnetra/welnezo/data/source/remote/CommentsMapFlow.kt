/*
 * Exposes a flow of chapter comment list responses as CommentsDto values, mapping each emission
 * through CommentsMapCollector when the flow is collected.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.CommentsDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.ListChapterCommentQuery

class CommentsMapFlow(
    private val upstream: Flow<ApolloResponse<ListChapterCommentQuery.Data>>
) : Flow<CommentsDto> {
    override suspend fun collect(collector: FlowCollector<CommentsDto>) =
        upstream.collect(CommentsMapCollector(collector))
}
