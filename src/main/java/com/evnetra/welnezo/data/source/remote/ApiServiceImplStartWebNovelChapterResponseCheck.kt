/*
 * Runs checkResponseErrors on a StartEPUBChapterMutation response; invoke returns Unit, so only
 * the effect of that call matters.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.StartEPUBChapterMutation

private class ApiServiceImplStartWebNovelChapterResponseCheck {
    operator suspend fun invoke(it: ApolloResponse<StartEPUBChapterMutation.Data>) {
        it.checkResponseErrors()
    }
}
