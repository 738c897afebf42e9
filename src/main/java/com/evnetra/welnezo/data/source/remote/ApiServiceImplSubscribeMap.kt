/*
 * Turns any ApolloResponse flow into a Unit flow that signals each response. It does this by
 * collecting the upstream with ApiServiceImplSubscribeCollector around the caller's collector.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ApiServiceImplSubscribeMap(
    val `$upstream`: Flow<ApolloResponse<*>>,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        `$upstream`.collect(ApiServiceImplSubscribeCollector(collector))
    }
}
