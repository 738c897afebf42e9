/*
 * Exposes story section query responses as a flow of versioned cover DTOs, which
 * MoreUiSectionStoryCoverCollector builds.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.MoreStoryCoverWithVersionDto
import app.graphql.operation.StorySectionWithOptionQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MoreUiSectionStoryCoverFlow(private val upstream: Flow<ApolloResponse<StorySectionWithOptionQuery.Data>>) : Flow<MoreStoryCoverWithVersionDto> {
    override suspend fun collect(collector: FlowCollector<MoreStoryCoverWithVersionDto>) {
        // A failed cast or null data in the collector throws, and the exception propagates out of
        // collect.
        upstream.collect(MoreUiSectionStoryCoverCollector(collector))
    }
}
