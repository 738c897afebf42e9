package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import functions.ValueConsumer

/**
 * Runs checkResponseErrors on each response and returns nothing from it.
 */
object ApolloResultConsumer : ValueConsumer<ApolloResponse<*>> {
    override fun accept(response: ApolloResponse<*>) {
        checkResponseErrors(response)
    }
}
