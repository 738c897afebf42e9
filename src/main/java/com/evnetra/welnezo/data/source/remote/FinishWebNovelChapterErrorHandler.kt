package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.evnetra.app.core.exception.WelneZoException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Always throws: Apollo network failures become WelneZoException.NetworkException, and any other
 * throwable is rethrown unchanged.
 */
internal suspend fun FlowCollector<*>.handleFinishWebNovelChapterError(throwable: Throwable) {
    if (throwable is ApolloNetworkException) {
        throw WelneZoException.NetworkException()
    } else {
        throw throwable
    }
}
