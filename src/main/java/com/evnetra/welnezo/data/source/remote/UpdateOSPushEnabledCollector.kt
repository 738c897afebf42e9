/*
 * Collector that copies the cached current user with the server's new OS push flag, stores it
 * through setUser and emits it downstream.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.adapter2.UserInfoDto
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.UpdateOSPushEnabledMutation

internal class UpdateOSPushEnabledCollector(
    private val downstream: FlowCollector<UserInfoDto?>,
    private val impl: ApiServiceImpl,
) : FlowCollector<ApolloResponse<UpdateOSPushEnabledMutation.Data>> {

    override suspend fun emit(value: ApolloResponse<UpdateOSPushEnabledMutation.Data>) {
        val updateUser = value.data!!.updateUser.osPushEnabled

        val user = impl.cache.currentUser?.run {
            copy(osPushEnabled = updateUser)
        }

        // Throws NullPointerException when no user is cached, so nothing is stored or emitted.
        impl.cache.setUser(user!!)

        downstream.emit(user)
    }
}
