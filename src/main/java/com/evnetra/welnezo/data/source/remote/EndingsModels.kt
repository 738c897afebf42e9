package com.evnetra.welnezo.data.source.remote

import ci.c_2
import com.apollographql.apollo3.api.ApolloResponse

internal object EndingsModels : c_2<ApolloResponse<*>> {

    override fun accept(t: ApolloResponse<*>) {
        // Checks the response for errors and throws on any. No value is produced.
        t.checkResponseErrors()
    }
}
