/*
 * Adapts an untyped upstream flow into a flow of VerticalStoryCoverWithVersionDto. Each upstream
 * value is handed to a GenreTabStoryCoverCollector that wraps the downstream collector.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.GenreTabQuery
import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.VerticalStoryCoverWithVersionDto
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GenreTabStoryCoverFlow(
    private val originFlow: Flow<Any?>
) : Flow<VerticalStoryCoverWithVersionDto> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<VerticalStoryCoverWithVersionDto>) {
        (originFlow as Flow<ApolloResponse<GenreTabQuery.Data>>).collect(GenreTabStoryCoverCollector(collector))
    }
}
