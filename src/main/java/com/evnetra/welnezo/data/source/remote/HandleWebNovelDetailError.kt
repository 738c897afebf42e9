/*
 * Maps a failure from the story-detail request: an Apollo network error becomes the app's
 * NetworkException, and any other error is rethrown unchanged.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.evnetra.app.core.exception.WelneZoException

internal fun handleWebNovelDetailError(cause: Throwable) {
	when (cause) {
		is ApolloNetworkException -> throw WelneZoException.NetworkException()
		else -> throw cause
	}
}
