/*
 * Maps each direct-ad response to its ad DTO and passes it downstream, emitting null when
 * getDirectAds is null rather than skipping the response.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.adapter2.DirectAdDto
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.DirectAdQuery

class DirectAdFlowMapCollector(
    private val upstream: FlowCollector<DirectAdDto?>,
) : FlowCollector<ApolloResponse<DirectAdQuery.Data>> {


    override suspend fun emit(value: ApolloResponse<DirectAdQuery.Data>) {

        // The !! throws NullPointerException on a response without data, which ends the
        // collection.
        val data = value.data!!
        val getDirectAds = data.getDirectAds
        val directAdDto = getDirectAds?.directAdDto
        upstream.emit(directAdDto)
    }
}
