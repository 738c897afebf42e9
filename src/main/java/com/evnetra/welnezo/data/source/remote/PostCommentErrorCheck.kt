/*
 * Suspend function object that passes each Apollo response to checkResponseErrors and returns
 * nothing.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse

class PostCommentErrorCheck :
    suspend (ApolloResponse<*>) -> Unit {
    override suspend fun invoke(value: ApolloResponse<*>) {
        checkResponseErrors(value)
    }
}
