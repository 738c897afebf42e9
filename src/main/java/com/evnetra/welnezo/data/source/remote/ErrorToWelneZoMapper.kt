package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.evnetra.app.core.exception.WelneZoException

object ErrorToWelneZoMapper : ci.d_2<Throwable, ai.c_2<Any>> {
    /**
     * Only ApolloNetworkException becomes NetworkException, without its original cause; other
     * throwables pass through unchanged.
     */
    override fun apply(t: Throwable): ai.c_2<Any> = if (t is ApolloNetworkException) {
        ai.c_2.f(WelneZoException.NetworkException())
    } else {
        ai.c_2.f(t)
    }
}
