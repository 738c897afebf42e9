/*
 * Maps an untyped flow of chapter-comment creation responses to a flow of the new comment ids.
 * Each value is cast to ApolloResponse with CreateChapterCommentMutation.Data, and its ccId is
 * emitted. A value of another type, or one with null data, makes the casts throw.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.CreateChapterCommentMutation

class PostCommentFlow(private val upstream: Flow<@JvmSuppressWildcards Any?>) :
    Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) = upstream
        .collect(Collector(collector))

    class Collector<T>(private val upstream: FlowCollector<Int>) :
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            val response = value as ApolloResponse<*>
            val data = response.data as CreateChapterCommentMutation.Data
            val commentId = data.createChapterComment.ccId
            upstream.emit(commentId)
        }
    }
}
