/*
 * Takes the StoryBundleLanguageInfoDto found under getStoryV3 in each response and emits it
 * downstream unchanged.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.adapter2.StoryBundleLanguageInfoDto
import app.graphql.operation.GetStoryBundleLanguagesQuery
import kotlinx.coroutines.flow.FlowCollector

class StoryBundleLanguagesFlowCollector(
    private val upstream: FlowCollector<StoryBundleLanguageInfoDto>,
) : FlowCollector<ApolloResponse<GetStoryBundleLanguagesQuery.GetStoryBundleLanguagesData>> {
    override suspend fun emit(value: ApolloResponse<GetStoryBundleLanguagesQuery.GetStoryBundleLanguagesData>) {
        // value.data!! throws when a response has no data, ending the collection with a
        // NullPointerException.
        upstream.emit(value.data!!.getStoryV3.storyBundleLanguageInfoDto)
    }
}
