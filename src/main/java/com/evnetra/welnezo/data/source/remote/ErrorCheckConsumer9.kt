package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse

/**
 * Checks for GraphQL errors and throws the matching WelneZoException for the first one.
 */
internal object ErrorCheckConsumer9 : io.reactivex.rxjava3.functions.Consumer<ApolloResponse<*>> {
    override fun accept(t: ApolloResponse<*>) {
        checkResponseErrors(t)
    }
}
