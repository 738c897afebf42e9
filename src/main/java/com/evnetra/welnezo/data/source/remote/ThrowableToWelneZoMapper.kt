/*
 * Error handler for Boolean streams: an ApolloNetworkException becomes an Observable error
 * carrying a new WelneZoException.NetworkException, and every other throwable is passed on
 * unchanged as the error.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.evnetra.app.core.exception.WelneZoException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

object ThrowableToWelneZoMapper : Function<Throwable, Observable<Boolean>> {
    override fun apply(t: Throwable): Observable<Boolean> {
        if (t is ApolloNetworkException) {
            return Observable.error(WelneZoException.NetworkException())
        }
        return Observable.error(t)
    }
}
