/*
 * Turns each chapter-list response into a list of chapter DTOs and emits that whole list
 * downstream as one item.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.adapter2.WebNovelChapterDto
import app.graphql.operation.ChapterListQuery

internal class WebNovelChaptersMapCollector<T>(
    private val downstream: FlowCollector<List<WebNovelChapterDto>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val chapters: List<WebNovelChapterDto> = ((value as ApolloResponse<ChapterListQuery.ChapterListData>).data as ChapterListQuery.ChapterListData)
            .listChapterByClient.list.map {
                it.chapterDto
            }
        downstream.emit(chapters)
    }
}
