/*
 * Unwraps each chapter comment response to the single CommentDto it carries and emits that to the
 * wrapped collector.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.adapter2.CommentDto
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.GetChapterCommentQuery

class CommentMapCollector<T>(
    private val upstream: FlowCollector<CommentDto>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val response = value as ApolloResponse<GetChapterCommentQuery.GetChapterCommentData>
        // Missing data throws NullPointerException, which propagates out of collect.
        val data = response.data!!
        upstream.emit(
            data.getChapterComment.commentDto
        )
    }
}
