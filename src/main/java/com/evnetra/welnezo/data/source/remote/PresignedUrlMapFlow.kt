/*
 * Unwraps each presigned-URL query response into its getPresignedUrl payload and emits one value
 * per upstream response.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.GetPresignedUrlQuery
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PresignedUrlMapFlow(
    private val upstream: Flow<ApolloResponse<GetPresignedUrlQuery.Data>>,
) : Flow<GetPresignedUrlQuery.GetPresignedUrl> {
    /**
     * A response without data makes checkNotNull throw IllegalStateException, which ends the
     * collection instead of emitting.
     */
    override suspend fun collect(collector: FlowCollector<GetPresignedUrlQuery.GetPresignedUrl>) =
        upstream.collect { res ->
            val dto = checkNotNull(res.data).getPresignedUrl

            collector.emit(dto)
        }
}
