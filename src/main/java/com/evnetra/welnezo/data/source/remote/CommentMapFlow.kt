/*
 * Turns a flow of chapter comment responses into a flow of CommentDto; collecting it collects the
 * upstream with a CommentMapCollector wrapping the given collector.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.adapter2.CommentDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.GetChapterCommentQuery

class CommentMapFlow(
    private val upstream: Flow<ApolloResponse<GetChapterCommentQuery.GetChapterCommentData>>
) : Flow<CommentDto> {
    override suspend fun collect(collector: FlowCollector<CommentDto>) =
        upstream.collect(CommentMapCollector(collector))
}
