/*
 * Turns each user-query response into its user info, stores it with PlayScriptManager, then emits
 * it downstream.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.adapter2.UserInfoDto
import app.graphql.operation.GetUserQuery

internal class UserFlowMapCollector<T>(
    private val downstream: FlowCollector<UserInfoDto>,
    private val viewModel: ApiServiceImpl
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val userInfo: UserInfoDto = ((value as ApolloResponse<GetUserQuery.Data>).data as GetUserQuery.Data)
            .getUser!!.userInfoDto
        // The block calls PlayScriptManager.setUser whatever the cache value is, and it runs
        // before the emit, so the user is stored before downstream sees it.
        viewModel.cache.also {
            PlayScriptManager.setUser(userInfo)
        }
        downstream.emit(userInfo)
    }
}
