package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import functions.Mapper

object ResponseUnitMapper2 : Mapper<ApolloResponse<*>, Unit> {
    /**
     * Drops the response, so subscribers see only completion or an error.
     */
    override fun apply(it: ApolloResponse<*>) = Unit
}
