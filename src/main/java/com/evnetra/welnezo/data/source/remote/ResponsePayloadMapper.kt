package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.BlockUserMutation
import com.apollographql.apollo3.api.ApolloResponse

object ResponsePayloadMapper : ci.d_2<ApolloResponse<*>, Any> {
    override fun apply(it: ApolloResponse<*>): Any =
        checkNotNull(it.data).let { data ->
            (data as BlockUserMutation.BlockUserData).blockUser.value
        }
}
