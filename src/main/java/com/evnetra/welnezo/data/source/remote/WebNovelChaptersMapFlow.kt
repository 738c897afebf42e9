/*
 * Flow of chapter-DTO lists over raw chapter-list responses: collecting it runs the upstream
 * through a WebNovelChaptersMapCollector, so it emits one list per response and upstream errors
 * pass straight through.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.adapter2.WebNovelChapterDto
import app.graphql.operation.ChapterListQuery

internal class WebNovelChaptersMapFlow(
    private val upstream: Flow<ApolloResponse<ChapterListQuery.ChapterListData>>,
) : Flow<List<WebNovelChapterDto>> {
    override suspend fun collect(collector: FlowCollector<List<WebNovelChapterDto>>) {
        upstream.collect(WebNovelChaptersMapCollector(collector))
    }
}
