/*
 * Emits the registerUser token from each email-registration response. Null data fails with
 * NullPointerException and a different data type with ClassCastException, stopping the flow.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.RegisterUserWithEmailMutation
import kotlinx.coroutines.flow.FlowCollector

class RegisterWithEmailCollector<T : Any?>(private val downstream: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val token = ((value as ApolloResponse<*>).data!! as RegisterUserWithEmailMutation.Data).registerUser.token
		
		downstream.emit(token)
    }
}
