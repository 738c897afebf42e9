/*
 * Applies the same error translation typed as Any: an ApolloNetworkException becomes a failing
 * Observable of NetworkException, and any other throwable becomes a failing Observable of itself.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.evnetra.app.core.exception.WelneZoException

internal object NetworkErrorMapper4 : io.reactivex.rxjava3.functions.Function<Throwable, Any> {
    override fun apply(it: Throwable): Any =
        when (it) {
            is ApolloNetworkException -> {
                io.reactivex.rxjava3.core.Observable.error<Nothing>(WelneZoException.NetworkException())
            }
            else -> io.reactivex.rxjava3.core.Observable.error<Nothing>(it)
        }
}
