package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.data.dto.ReachEndingDto
import kotlinx.coroutines.flow.FlowCollector

// Network failures are reported as the app's own exception; anything else is rethrown as is.
suspend inline fun FlowCollector<ReachEndingDto>.handleReachEndingError(cause: Throwable) {
    // This always throws and never emits a fallback. The original network cause is not passed on.
    when (cause) {
        is ApolloNetworkException -> throw WelneZoException.NetworkException()
        else -> throw cause
    }
}
