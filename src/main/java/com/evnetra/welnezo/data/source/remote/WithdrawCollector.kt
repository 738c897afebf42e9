/*
 * Collector that, for each response regardless of its content, clears the cached play info and
 * current user, then emits Unit.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector

internal class WithdrawCollector(
    private val downstream: FlowCollector<Unit>,
    private val impl: ApiServiceImpl,
) : FlowCollector<ApolloResponse<*>> {

    override suspend fun emit(value: ApolloResponse<*>) {
        impl.cache.playInfo = null
        impl.cache.currentUser = null

        downstream.emit(Unit)
    }
}
