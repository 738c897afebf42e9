/*
 * Handles each UpdatePushMutation response by reading the returned user info, storing it in the
 * service cache, then forwarding it downstream.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.adapter2.UserInfoDto
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.UpdatePushMutation

class ApiServiceImplUpdateDetailPushInfoCollector(
    private val upstream: FlowCollector<UserInfoDto>,
    private val impl: ApiServiceImpl,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The value must be an ApolloResponse with non-null data, or the cast or !! throws and
        // collection fails; the cache is set before emitting, so collectors already see the
        // updated user there.
        val response = (value as ApolloResponse<*>).data!!
        val userinfo = (response as UpdatePushMutation.Data).updateUserDetailPushSetting.userInfoDto
        impl.cache.setUser(userinfo)

        upstream.emit(userinfo)
    }
}
