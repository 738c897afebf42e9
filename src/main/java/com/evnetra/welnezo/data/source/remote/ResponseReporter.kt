package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse

object ResponseReporter : ci.c_2<ApolloResponse<*>> {
    override fun accept(response: ApolloResponse<*>) = checkResponseErrors(response)
}
