package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse

/**
 * Raises a WelneZoException for the first GraphQL error, otherwise it is a no-op.
 */
internal object ErrorCheckConsumer8 : io.reactivex.rxjava3.functions.Consumer<ApolloResponse<*>> {
    override fun accept(t: ApolloResponse<*>) {
        checkResponseErrors(t)
    }
}
