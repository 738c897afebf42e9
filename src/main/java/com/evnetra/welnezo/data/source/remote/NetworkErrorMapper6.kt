/*
 * Rx error mapper: an ApolloNetworkException becomes an Observable failing with
 * WelneZoException.NetworkException. Every other throwable becomes an Observable failing with
 * itself unchanged.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.evnetra.app.core.exception.WelneZoException

internal object NetworkErrorMapper6 : io.reactivex.rxjava3.functions.Function<Throwable, Any> {
    override fun apply(t: Throwable) = when (t) {
        is ApolloNetworkException -> io.reactivex.rxjava3.core.Observable.error<Nothing>(WelneZoException.NetworkException())
        else -> io.reactivex.rxjava3.core.Observable.error<Nothing>(t)
    }
}
