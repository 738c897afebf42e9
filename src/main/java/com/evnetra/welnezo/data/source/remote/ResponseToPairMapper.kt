/*
 * Rx mapping function that turns a PagedListQuery response into a pair of the page items' values,
 * in order, and the page's totalCount, which may be null.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import graphql.PagedListQuery

internal object ResponseToPairMapper : io.reactivex.rxjava3.functions.Function<ApolloResponse<PagedListQuery.Data>, Pair<List<Any?>, Int?>> {
    override fun apply(it: ApolloResponse<PagedListQuery.Data>): Pair<List<Any?>, Int?> {
        return with(checkNotNull(it.c).page) {
            Pair(items.map { it.value }, totalCount)
        }
    }
}
