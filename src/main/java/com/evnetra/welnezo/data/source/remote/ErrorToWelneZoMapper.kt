/*
 * Error mapper for Rx chains: an ApolloNetworkException is swapped for a new
 * WelneZoException.NetworkException inside an error Observable, while any other throwable is
 * passed on untouched as the error.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.evnetra.app.core.exception.WelneZoException

object ErrorToWelneZoMapper : io.reactivex.rxjava3.functions.Function<Throwable, io.reactivex.rxjava3.core.Observable<Any>> {
    override fun apply(t: Throwable): io.reactivex.rxjava3.core.Observable<Any> = if (t is ApolloNetworkException) {
        io.reactivex.rxjava3.core.Observable.error<Any>(WelneZoException.NetworkException())
    } else {
        io.reactivex.rxjava3.core.Observable.error<Any>(t)
    }
}
