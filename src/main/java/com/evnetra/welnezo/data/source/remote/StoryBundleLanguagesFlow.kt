/*
 * Turns story bundle language query responses into a flow of StoryBundleLanguageInfoDto by
 * collecting upstream through a StoryBundleLanguagesFlowCollector wrapped around the downstream
 * collector.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.adapter2.StoryBundleLanguageInfoDto
import app.graphql.operation.GetStoryBundleLanguagesQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoryBundleLanguagesFlow(
    private val upstream: Flow<ApolloResponse<GetStoryBundleLanguagesQuery.GetStoryBundleLanguagesData>>,
) : Flow<StoryBundleLanguageInfoDto> {
    override suspend fun collect(collector: FlowCollector<StoryBundleLanguageInfoDto>) {
        // Collection ends when upstream completes, and upstream errors reach the caller unchanged.
        upstream.collect(
            StoryBundleLanguagesFlowCollector(
                upstream = collector,
            )
        )
    }
}
