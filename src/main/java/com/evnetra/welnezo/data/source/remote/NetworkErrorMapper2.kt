package com.evnetra.welnezo.data.source.remote

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.evnetra.app.core.exception.WelneZoException

internal object NetworkErrorMapper2 : Function<Throwable, Any> {
    /**
     * Never throws: the failure is wrapped in Observable.error, and Apollo network failures are
     * replaced by NetworkException.
     */
    override fun apply(throwable: Throwable): Any {
        return when (throwable) {
            is ApolloNetworkException -> Observable.error<Any>(WelneZoException.NetworkException())
            else -> Observable.error<Any>(throwable)
        }
    }
}
