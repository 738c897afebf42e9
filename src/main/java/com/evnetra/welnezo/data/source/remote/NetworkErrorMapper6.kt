package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.evnetra.app.core.exception.WelneZoException

internal object NetworkErrorMapper6 : ci.d_2<Throwable, Any> {
    /**
     * Only ApolloNetworkException becomes NetworkException, and every other throwable passes
     * through unchanged.
     */
    override fun apply(t: Throwable) = when (t) {
        is ApolloNetworkException -> ai.c_2.f(WelneZoException.NetworkException())
        else -> ai.c_2.f(t)
    }
}
