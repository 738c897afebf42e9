package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.d_2
import graphql.PagedListQuery

internal object ResponseToPairMapper : ci.d_2<d_2<PagedListQuery.Data>, Pair<List<Any?>, Int?>> {
    override fun apply(it: d_2<PagedListQuery.Data>): Pair<List<Any?>, Int?> {
        // A null c throws IllegalStateException. Empty items give an empty list.
        return with(checkNotNull(it.c).page) {
            Pair(items.map { it.value }, totalCount)
        }
    }
}
