/*
 * Suspend function object that hands each Apollo response, here named useCase, to
 * checkResponseErrors.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse

class PostReplyErrorCheck :
    suspend (ApolloResponse<*>) -> Unit {
    override suspend fun invoke(useCase: ApolloResponse<*>) {
        checkResponseErrors(useCase)
    }
}
