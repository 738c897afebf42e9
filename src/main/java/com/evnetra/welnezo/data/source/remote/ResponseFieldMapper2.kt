/*
 * Extracts accessToken from a RequestTtsMutation response; null data throws IllegalStateException
 * and data of another type throws ClassCastException.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.RequestTtsMutation
import com.apollographql.apollo3.api.ApolloResponse

object ResponseFieldMapper2 : io.reactivex.rxjava3.functions.Function<ApolloResponse<*>, Any> {
    override fun apply(it: ApolloResponse<*>): Any =
        checkNotNull(it.data).let { data ->
            (data as RequestTtsMutation.RequestTtsData).requestTts.accessToken
        }
}
