package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.evnetra.app.core.exception.WelneZoException
import kotlinx.coroutines.flow.FlowCollector

private class ApiServiceImplStartWebNovelChapterError {
    operator suspend fun invoke(collector: FlowCollector<*>, e: Throwable) {
        // ApolloNetworkException becomes WelneZoException.NetworkException, so callers see one
        // network error type. Other throwables propagate unchanged.
        throw when (e) {
            is ApolloNetworkException -> WelneZoException.NetworkException()
            else -> e
        }
    }
}
