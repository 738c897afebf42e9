/*
 * RxJava function that maps a Throwable to an Observable that emits no items and ends at once with
 * an error, turning Apollo network failures into the app's own NetworkException.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.evnetra.app.core.exception.WelneZoException

object NetworkErrorMapper : io.reactivex.rxjava3.functions.Function<Throwable, io.reactivex.rxjava3.core.Observable<*>> {

    /**
     * The Nothing type argument lets Observable.error fit the Observable<*> return type, and each
     * network failure gets a new NetworkException instance.
     */
    override fun apply(exception: Throwable): io.reactivex.rxjava3.core.Observable<*> {
        // Only ApolloNetworkException is replaced by NetworkException; other exceptions go to
        // Observable.error unchanged.
        return when (exception) {
            is ApolloNetworkException -> io.reactivex.rxjava3.core.Observable.error<Nothing>(WelneZoException.NetworkException())
            else -> io.reactivex.rxjava3.core.Observable.error<Nothing>(exception)
        }
    }
}
