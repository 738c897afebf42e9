/*
 * Rx mapper for a StartChapterMutation response that, when clearCache is set, first clears
 * apiService.cache.playInfo, then returns the started chapter's chapterId.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.StartChapterMutation

internal class ConditionalCacheMapper(
    private val clearCache: Boolean,
    private val apiService: ApiServiceImpl
) : io.reactivex.rxjava3.functions.Function<ApolloResponse<*>, Any> {
    override fun apply(t: ApolloResponse<*>): Any {
        if (clearCache) {
            apiService.cache.playInfo = null
        }
        return (t.data!! as StartChapterMutation.Data).run {
            startChapter.chapterId
        }
    }
}
