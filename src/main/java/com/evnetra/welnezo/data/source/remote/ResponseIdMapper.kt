/*
 * Rx mapping function that returns getTtsUrl.result from a GetTtsUrlQuery response; checkNotNull
 * throws IllegalStateException when it.c is null.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import graphql.GetTtsUrlQuery

object ResponseIdMapper : io.reactivex.rxjava3.functions.Function<ApolloResponse<GetTtsUrlQuery.Data>, Any?> {
    override fun apply(it: ApolloResponse<GetTtsUrlQuery.Data>): Any? {
        return checkNotNull(it.c).getTtsUrl.result
    }
}
