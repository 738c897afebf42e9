/*
 * Has the shape of a flow catch action for file-link strings, but it never emits, so every error
 * still ends the flow.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.evnetra.app.core.exception.WelneZoException
import kotlinx.coroutines.flow.FlowCollector

internal class FileLinkCatchHandler : suspend (FlowCollector<String>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>, cause: Throwable) {
        // Apollo network failures are swapped for the app's own network exception, which does not
        // carry the original cause.
        if (cause is ApolloNetworkException) {
            throw WelneZoException.NetworkException()
        } else {
            throw cause
        }
    }
}
