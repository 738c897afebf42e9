/*
 * Turns each story section response into one MoreStoryCoverWithVersionDto, which holds the
 * section's version and its stories' horizontal covers, then emits it downstream.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.MoreStoryCoverWithVersionDto
import app.graphql.operation.StorySectionWithOptionQuery
import kotlinx.coroutines.flow.FlowCollector

class MoreUiSectionStoryCoverCollector<T>(private val upstream: FlowCollector<MoreStoryCoverWithVersionDto>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        with((value as ApolloResponse<*>).data!! as StorySectionWithOptionQuery.Data) {
            // An empty story list still emits a DTO, with no covers.
            upstream.emit(listStoryByAppV3.run {
                MoreStoryCoverWithVersionDto(version, list.map { it.storyHorizontalCoverDto })
            })
        }
    }
}
