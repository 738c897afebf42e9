/*
 * Flow error handler that always throws. An ApolloNetworkException becomes
 * WelneZoException.NetworkException, any other cause is rethrown unchanged, and the collector
 * never receives a value.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.evnetra.app.core.exception.WelneZoException
import kotlinx.coroutines.flow.FlowCollector

internal class CreateUserStoryHistoryCatch {
    suspend operator fun invoke(collector: FlowCollector<Unit>, cause: Throwable) {
        when (cause) {
            is ApolloNetworkException -> throw WelneZoException.NetworkException()
            else -> throw cause
        }
    }
}
