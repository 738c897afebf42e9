/*
 * Reduces each comment-permission query response to one Boolean and emits it downstream.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.GetCanUserWriteCommentQuery
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * True when either flag is set; for example, canWriteComment false and canUserWriteComment true
 * gives true. Null data throws NullPointerException.
 */
private val ApolloResponse<GetCanUserWriteCommentQuery.Data>.isCommentWritable: Boolean
    get() = data!!.listChapterCommentV3.let {
        it.canWriteComment || it.canUserWriteComment
    }

class ApiServiceImplWritableCommentsCollector<T>(
    private val upstream: FlowCollector<Boolean>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) = (value as ApolloResponse<GetCanUserWriteCommentQuery.Data>).isCommentWritable.let { upstream.emit(it) }
}
