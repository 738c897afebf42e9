/*
 * Returns the blocked user's id from a BlockUserMutation response; missing data throws
 * IllegalStateException and a different data type throws ClassCastException.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.BlockUserMutation
import com.apollographql.apollo3.api.ApolloResponse

object ResponsePayloadMapper : io.reactivex.rxjava3.functions.Function<ApolloResponse<*>, Any> {
    override fun apply(it: ApolloResponse<*>): Any =
        checkNotNull(it.data).let { data ->
            (data as BlockUserMutation.Data).blockUser.blockedUserId
        }
}
