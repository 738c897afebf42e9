package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import functions.ValueConsumer

/**
 * Checks the response through checkResponseErrors and returns nothing.
 */
object StoryCoverMapper : ValueConsumer<ApolloResponse<*>> {
    override fun accept(response: ApolloResponse<*>) {
        checkResponseErrors(response)
    }
}
