package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse

object ResponseSaveWriter : ci.c_2<ApolloResponse<*>> {
    override fun accept(response: ApolloResponse<*>) {
        // The error check is the only work here; accept returns nothing.
        response.checkResponseErrors()
    }
}
