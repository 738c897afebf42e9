package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.evnetra.app.core.exception.WelneZoException
import kotlinx.coroutines.flow.FlowCollector

private class ApiServiceImplStartChapterFlowError {
    operator suspend fun invoke(collector: FlowCollector<*>, e: Throwable) {
        // Network failures become WelneZoException.NetworkException and any other throwable is
        // rethrown as is, so this never returns normally.
        throw when (e) {
            is ApolloNetworkException -> WelneZoException.NetworkException()
            else -> e
        }
    }
}
