/*
 * Wraps an upstream flow of SearchSourceDto lists so that collectors receive one mapped
 * SearchSourceEntity list per upstream list.
 */
package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.SearchSourceDto
import com.evnetra.welnezo.usecase.entities.SearchSourceEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchResultMappingFlow(
    private val upstream: Flow<List<SearchSourceDto>>,
    private val mapper: GetSearchResultUseCaseImpl
) : Flow<List<SearchSourceEntity>> {

    override suspend fun collect(collector: FlowCollector<List<SearchSourceEntity>>) {
        // Each collect call builds a new mapping collector, so a suspended downstream also pauses
        // upstream.
        upstream.collect(
            SearchResultMappingCollector(
                downstream = collector,
                mapper = mapper
            )
        )
    }
}
