/*
 * Packages checkResponseErrors as a suspend function value, so the presigned-URL response check
 * can be passed around like any lambda.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.GetPresignedUrlQuery
import com.apollographql.apollo3.api.ApolloResponse

internal class PresignedUrlResponseChecker : suspend (ApolloResponse<GetPresignedUrlQuery.Data>) -> Unit {

    override suspend fun invoke(response: ApolloResponse<GetPresignedUrlQuery.Data>) {
        checkResponseErrors(response)
    }
}
