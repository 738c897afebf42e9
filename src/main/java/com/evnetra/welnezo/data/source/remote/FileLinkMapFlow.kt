/*
 * Maps file-link responses to their link strings: collecting this flow collects the upstream
 * through a FileLinkMapCollector that wraps the caller's collector.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.EpubChapterFileLinkQuery

internal class FileLinkMapFlow(
    private val upstream: Flow<ApolloResponse<EpubChapterFileLinkQuery.Data>>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(FileLinkMapCollector(collector))
    }
}
