package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import functions.ValueConsumer

/**
 * Each response goes to checkResponseErrors. Nothing is transformed or passed on.
 */
object ApolloResponseConsumer : ValueConsumer<ApolloResponse<*>> {
    override fun accept(response: ApolloResponse<*>) {
        checkResponseErrors(response)
    }
}
