package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.evnetra.app.core.exception.WelneZoException

internal object NetworkErrorWrapper : ci.d_2<Throwable, Any> {
    override fun apply(it: Throwable): Any {
        // Only ApolloNetworkException is replaced by NetworkException, and every other throwable
        // passes through unchanged.
        return when (it) {
            is ApolloNetworkException -> ai.c_2.f(WelneZoException.NetworkException())
            else -> ai.c_2.f(it)
        }
    }
}
