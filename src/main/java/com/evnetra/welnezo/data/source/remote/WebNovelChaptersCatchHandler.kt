/*
 * Has the shape of a flow catch action for chapter-list flows, but it never emits, so every caught
 * error still ends the flow.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.evnetra.app.core.exception.WelneZoException
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.adapter2.WebNovelChapterDto

internal class WebNovelChaptersCatchHandler : suspend (FlowCollector<List<WebNovelChapterDto>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<WebNovelChapterDto>>, cause: Throwable) {
        // Only Apollo network failures become the app's network exception, and all other errors
        // propagate unchanged.
        if (cause is ApolloNetworkException) {
            throw WelneZoException.NetworkException()
        } else {
            throw cause
        }
    }
}
