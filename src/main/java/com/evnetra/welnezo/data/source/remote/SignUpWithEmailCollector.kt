/*
 * Emits the convertUserWithEmailV3 token from each sign-up response. Null data fails with
 * NullPointerException and another data type with ClassCastException, stopping the flow.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.SignUpWithEmailMutation
import kotlinx.coroutines.flow.FlowCollector

class SignUpWithEmailCollector<T : Any?>(private val downstream: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val token = ((value as ApolloResponse<*>).data!! as SignUpWithEmailMutation.Data).convertUserWithEmailV3.token
		
		downstream.emit(token)
    }
}
