package com.evnetra.welnezo.data.source.remote

import ci.Consumer
import com.apollographql.apollo3.api.ApolloResponse

object ResponseCacheWriter: Consumer<ApolloResponse<*>> {

    /**
     * Only checks the response for errors. Nothing is stored here.
     */
    override fun accept(response: ApolloResponse<*>) {
        checkResponseErrors(response)
    }
}
