/*
 * Maps each login-with-email mutation response to the token of its loginUser and emits that string
 * downstream.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.LoginWithEmailMutation
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * A response with null data throws NullPointerException here.
 */
private val ApolloResponse<LoginWithEmailMutation.LoginWithEmailData>.toLoginUserText: String
    get() = data!!.loginUser.token

class ApiServiceImplLoginWithEmailCollector<T>(private val upstream: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) = (value as ApolloResponse<LoginWithEmailMutation.LoginWithEmailData>).toLoginUserText.let { upstream.emit(it) }
}
