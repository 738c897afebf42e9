package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import functions.ValueConsumer

/**
 * Only checks the response through checkResponseErrors. The value itself is left unchanged.
 */
object ApolloErrorConsumer : ValueConsumer<ApolloResponse<*>> {
    override fun accept(response: ApolloResponse<*>) {
        checkResponseErrors(response)
    }
}
