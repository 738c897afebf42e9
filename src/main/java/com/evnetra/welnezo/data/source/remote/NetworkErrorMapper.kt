package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.evnetra.app.core.exception.WelneZoException

object NetworkErrorMapper : ci.d_2<Throwable, ai.c_2<*>> {

    override fun apply(exception: Throwable): ai.c_2<*> {
        // Only ApolloNetworkException is replaced by NetworkException; other exceptions go to
        // ai.c_2.f unchanged.
        return when (exception) {
            is ApolloNetworkException -> ai.c_2.f(WelneZoException.NetworkException())
            else -> ai.c_2.f(exception)
        }
    }
}
