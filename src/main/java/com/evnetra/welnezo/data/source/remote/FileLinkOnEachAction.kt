/*
 * Per-response action for file-link responses, shaped to fit an onEach step, whose only job is to
 * call checkResponseErrors on each response.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.EpubChapterFileLinkQuery

internal class FileLinkOnEachAction : suspend (ApolloResponse<EpubChapterFileLinkQuery.Data>) -> Unit {
    override suspend fun invoke(response: ApolloResponse<EpubChapterFileLinkQuery.Data>) {
        response.checkResponseErrors()
    }
}
