package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse

/**
 * Throws on the first GraphQL error and passes error-free responses through untouched.
 */
internal object ErrorCheckConsumer : ci.c_2<ApolloResponse<*>> {
    override fun accept(t: ApolloResponse<*>) {
        checkResponseErrors(t)
    }
}
