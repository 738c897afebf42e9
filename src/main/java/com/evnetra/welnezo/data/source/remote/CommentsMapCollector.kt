/*
 * Maps each chapter comment list response to a CommentsDto holding the comment list and its page
 * value, then emits it to the wrapped collector.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.CommentsDto
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.ListChapterCommentQuery

class CommentsMapCollector<T>(
    private val upstream: FlowCollector<CommentsDto>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val response = value as ApolloResponse<ListChapterCommentQuery.Data>
        val data = response.data!!
        // Both fields are read from the same listChapterCommentV3 object.
        upstream.emit(
            CommentsDto(
                commentListDto = data.listChapterCommentV3.commentListDto,
                page = data.listChapterCommentV3.page
            )
        )
    }
}
