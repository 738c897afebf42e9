package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.evnetra.app.core.exception.WelneZoException

internal object NetworkErrorMapper22 : ci.d_2<Throwable, Any> {
    /**
     * ApolloNetworkException is replaced by NetworkException, and any other throwable is passed on
     * unchanged.
     */
    override fun apply(t: Throwable) = when (t) {
        is ApolloNetworkException -> ai.c_2.f(WelneZoException.NetworkException())
        else -> ai.c_2.f(t)
    }
}
