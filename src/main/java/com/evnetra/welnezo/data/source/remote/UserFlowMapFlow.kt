/*
 * Flow of user info over the raw user-query responses: each collect wraps the caller's collector
 * in a UserFlowMapCollector and passes along the ApiServiceImpl whose cache that collector reads.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.adapter2.UserInfoDto
import app.graphql.operation.GetUserQuery

internal class UserFlowMapFlow(
    private val upstream: Flow<ApolloResponse<GetUserQuery.Data>>,
    private val viewModel: ApiServiceImpl,
) : Flow<UserInfoDto> {
    override suspend fun collect(collector: FlowCollector<UserInfoDto>) {
        upstream.collect(UserFlowMapCollector(collector, viewModel))
    }
}
