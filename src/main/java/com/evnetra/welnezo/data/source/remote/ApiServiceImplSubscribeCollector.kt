/*
 * Emits one Unit downstream for each ApolloResponse it receives and ignores the response's data
 * and errors.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector

class ApiServiceImplSubscribeCollector(
    val `$upstream`: FlowCollector<Unit>,
) : FlowCollector<ApolloResponse<*>> {
    override suspend fun emit(value: ApolloResponse<*>) {
        `$upstream`.emit(Unit)
    }
}
