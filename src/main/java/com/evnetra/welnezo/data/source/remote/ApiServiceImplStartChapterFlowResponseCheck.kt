/*
 * Runs checkResponseErrors on a StartChapterMutation response; invoke returns Unit and is used
 * only for that call's effect.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.StartChapterMutation

private class ApiServiceImplStartChapterFlowResponseCheck {
    operator suspend fun invoke(it: ApolloResponse<StartChapterMutation.Data>) {
        it.checkResponseErrors()
    }
}
