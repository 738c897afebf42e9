/*
 * Emits the token nested under data.data of each SSO sign-up response. Null data throws
 * NullPointerException and another data type throws ClassCastException, ending collection.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.SignUpWithSsoMutation
import kotlinx.coroutines.flow.FlowCollector

class SignUpWithSsoCollector<T : Any?>(private val downstream: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val token = ((value as ApolloResponse<*>).data!! as SignUpWithSsoMutation.Data).data.token
		
		downstream.emit(token)
    }
}
