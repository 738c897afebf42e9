/*
 * Error handler for PlayData streams: an ApolloNetworkException becomes an Observable error
 * carrying a new WelneZoException.NetworkException, and any other throwable is re-emitted
 * unchanged as the error.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.data.dto.PlayData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

object NetworkErrorMapper3 : Function<Throwable, Observable<PlayData>> {
    override fun apply(t: Throwable): Observable<PlayData> {
        if (t is ApolloNetworkException) {
            return Observable.error(WelneZoException.NetworkException())
        }
        return Observable.error(t)
    }
}
