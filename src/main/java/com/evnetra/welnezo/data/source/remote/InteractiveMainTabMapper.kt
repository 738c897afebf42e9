package com.evnetra.welnezo.data.source.remote

import ci.c_2
import com.apollographql.apollo3.api.ApolloResponse

internal object InteractiveMainTabMapper : c_2<ApolloResponse<*>> {

    /**
     * Only validates the response. Throws on response errors and produces nothing.
     */
    override fun accept(t: ApolloResponse<*>) {
        t.checkResponseErrors()
    }
}
