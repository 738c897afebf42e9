/*
 * Per-response action for chapter-list responses, shaped to fit an onEach step, that calls
 * checkResponseErrors on each response it receives.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.ChapterListQuery

internal class WebNovelChaptersOnEachAction : suspend (ApolloResponse<ChapterListQuery.ChapterListData>) -> Unit {
    override suspend fun invoke(response: ApolloResponse<ChapterListQuery.ChapterListData>) {
        response.checkResponseErrors()
    }
}
