package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import functions.ValueConsumer

/**
 * Passes every response through checkResponseErrors and yields no value.
 */
object ApolloResponseVerifier : ValueConsumer<ApolloResponse<*>> {
    override fun accept(response: ApolloResponse<*>) {
        checkResponseErrors(response)
    }
}
