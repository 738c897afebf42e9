package com.evnetra.welnezo.data.source.remote

import ai.c_2
import io.reactivex.rxjava3.functions.Function
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.evnetra.app.core.exception.WelneZoException

internal object NetworkErrorMapper : Function<Throwable, c_2<*>> {

    override fun apply(t: Throwable): c_2<*> {
        // Only Apollo network failures are replaced. Every other throwable goes to c_2.f
        // unchanged.
        return if (t is ApolloNetworkException) {
            c_2.f(WelneZoException.NetworkException())
        } else {
            c_2.f(t)
        }
    }
}
