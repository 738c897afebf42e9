package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse

/**
 * Ignores the response body, so the result is always Unit.
 */
internal object DiscardToUnitMapper3 : ci.d_2<ApolloResponse<*>, Unit> {
    override fun apply(t: ApolloResponse<*>) = Unit
}
