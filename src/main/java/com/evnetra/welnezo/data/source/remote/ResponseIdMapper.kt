package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.d_2
import graphql.GetTtsUrlQuery

object ResponseIdMapper : ci.d_2<d_2<GetTtsUrlQuery.Data>, Any?> {
    override fun apply(it: d_2<GetTtsUrlQuery.Data>): Any? {
        // A null c throws IllegalStateException. A null result is returned as it is.
        return checkNotNull(it.c).getTtsUrl.result
    }
}
