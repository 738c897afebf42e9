/*
 * Maps each app config response to its AppConfigDto, stores it in PlayScriptManager.cachedState,
 * then emits it to the wrapped collector.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.adapter2.AppConfigDto
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.AppConfigQuery

class AppConfigMapCollector<T>(
    private val upstream: FlowCollector<AppConfigDto>,
    private val apiService: ApiServiceImpl
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val response = value as ApolloResponse<AppConfigQuery.Data>
        val data = response.data!!
        upstream.emit(
            data.appConfig.appConfigDto.also {
                // Cache the latest app config
                PlayScriptManager.cachedState = it
            }
        )
    }
}
