package com.evnetra.welnezo.data.source.remote

import streams.ApiSingle
import io.reactivex.rxjava3.functions.Function
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.evnetra.app.core.exception.WelneZoException

internal object NetworkErrorMapper2 : Function<Throwable, Any> {
    /**
     * Never throws: the failure is wrapped in ApiSingle.error, and Apollo network failures are
     * replaced by NetworkException.
     */
    override fun apply(throwable: Throwable): Any {
        return when (throwable) {
            is ApolloNetworkException -> ApiSingle.error(WelneZoException.NetworkException())
            else -> ApiSingle.error(throwable)
        }
    }
}
