/*
 * Rx consumer that hands each value, cast to ApolloResponse, to checkResponseErrors; other types
 * throw ClassCastException.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse

object ApolloResponseTracker : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(response: Any) {
        checkResponseErrors(response as ApolloResponse<*>)
    }
}
