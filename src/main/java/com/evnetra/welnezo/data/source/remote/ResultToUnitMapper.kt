package com.evnetra.welnezo.data.source.remote

import ci.d_2
import com.apollographql.apollo3.api.ApolloResponse

internal object ResultToUnitMapper : d_2<ApolloResponse<*>, Unit> {

    /**
     * Discards the response, so any result becomes Unit.
     */
    override fun apply(t: ApolloResponse<*>) {
        // noop
    }
}
