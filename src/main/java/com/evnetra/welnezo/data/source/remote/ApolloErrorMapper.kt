/*
 * Turns an upstream error into a failing Observable for onErrorResumeNext: an
 * ApolloNetworkException becomes the app's NetworkException, and any other throwable is re-emitted
 * unchanged.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.evnetra.app.core.exception.WelneZoException

object ApolloErrorMapper : io.reactivex.rxjava3.functions.Function<Throwable, io.reactivex.rxjava3.core.Observable<Nothing>> {
    override fun apply(it: Throwable): io.reactivex.rxjava3.core.Observable<Nothing> =
        when (it) {
            is ApolloNetworkException -> io.reactivex.rxjava3.core.Observable.error<Nothing>(WelneZoException.NetworkException())
            else -> io.reactivex.rxjava3.core.Observable.error<Nothing>(it)
        }
}
