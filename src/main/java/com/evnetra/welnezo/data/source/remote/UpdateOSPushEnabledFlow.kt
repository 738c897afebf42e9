/*
 * Cold flow that, on each collect, collects the mutation responses through an
 * UpdateOSPushEnabledCollector, which turns every response into the updated cached user.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.adapter2.UserInfoDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.UpdateOSPushEnabledMutation

internal class UpdateOSPushEnabledFlow(
    private val upstream: Flow<ApolloResponse<UpdateOSPushEnabledMutation.Data>>,
    private val impl: ApiServiceImpl,
) : Flow<UserInfoDto?> {

    override suspend fun collect(collector: FlowCollector<UserInfoDto?>) {
        // A new collector wraps each downstream, so collections share nothing beyond impl.
        upstream.collect(
            UpdateOSPushEnabledCollector(
                downstream = collector,
                impl = impl,
            ),
        )
    }
}
