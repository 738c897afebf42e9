package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse

object ApolloResponseLogger : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(response: Any) {
        // The cast throws ClassCastException for anything that is not an ApolloResponse, so pass only
        // ApolloResponse values.
        checkResponseErrors(response as ApolloResponse<*>)
    }
}
