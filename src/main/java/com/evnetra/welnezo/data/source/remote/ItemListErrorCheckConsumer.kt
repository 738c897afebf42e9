/*
 * Rx consumer that runs checkResponseErrors on each response, turning GraphQL errors into thrown
 * WelneZoExceptions.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse

internal object ItemListErrorCheckConsumer : io.reactivex.rxjava3.functions.Consumer<ApolloResponse<*>> {
    override fun accept(t: ApolloResponse<*>) {
        checkResponseErrors(t)
    }
}
