/*
 * Unwraps each chapter file-link response and passes only the link string downstream.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.EpubChapterFileLinkQuery

internal class FileLinkMapCollector<T>(
    private val downstream: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Both casts are unchecked, so null data or a null epubFile throws here and fails the
        // flow.
        val fileLink: String = ((value as ApolloResponse<EpubChapterFileLinkQuery.Data>).data as EpubChapterFileLinkQuery.Data)
            .getChapter.epubFile!!.link
        downstream.emit(fileLink)
    }
}
