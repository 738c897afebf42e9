/*
 * Pulls the token from each anonymous-registration response and emits it downstream. Null data
 * throws NullPointerException and data of another type throws ClassCastException, ending
 * collection.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.RegisterAnonymousUserMutation
import kotlinx.coroutines.flow.FlowCollector

class RegisterAnonymousUserFlowCollector<T : Any?>(private val downstream: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val token = ((value as ApolloResponse<*>).data!! as RegisterAnonymousUserMutation.RegisterAnonymousUserData).registerAnonymousUser.token
		
		downstream.emit(token)
    }
}
