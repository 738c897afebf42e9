/*
 * Turns Apollo responses into a Flow of Unit: each collect wraps the caller's collector in a
 * PurchaseAllNovelChapterCollector and collects upstream through it.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PurchaseAllNovelChapterMapFlow(
    private val upstream: Flow<ApolloResponse<*>>,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(
            PurchaseAllNovelChapterCollector(collector),
        )
    }
}
