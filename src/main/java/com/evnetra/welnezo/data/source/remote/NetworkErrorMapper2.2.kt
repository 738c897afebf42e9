package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.evnetra.app.core.exception.WelneZoException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

object NetworkErrorMapper2 :
	Function<Throwable, Any> {

	/**
	 * Apollo network failures become NetworkException; every other error passes through unchanged.
	 */
	override fun apply(e: Throwable): Any {
		return if (e is ApolloNetworkException) {
			Observable.error<Any>(WelneZoException.NetworkException())
		} else {
			Observable.error<Any>(e)
		}
	}
}
