package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse

object ResponseUnitMapper : ci.d_2<ApolloResponse<*>, Unit> {
    override fun apply(it: ApolloResponse<*>) {}
}
