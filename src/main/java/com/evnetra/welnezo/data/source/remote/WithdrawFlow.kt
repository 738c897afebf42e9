/*
 * Cold flow that collects the upstream withdraw responses through a WithdrawCollector, so each
 * response clears the cached play info and user and becomes one Unit.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WithdrawFlow(
    private val upstream: Flow<ApolloResponse<*>>,
    private val impl: ApiServiceImpl,
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(
            WithdrawCollector(
                downstream = collector,
                impl = impl,
            ),
        )
    }
}
