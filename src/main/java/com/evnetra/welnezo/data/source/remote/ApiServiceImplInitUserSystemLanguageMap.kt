/*
 * Wraps an untyped flow so that collecting it sends every upstream value through
 * ApiServiceImplInitUserSystemLanguageCollector, which yields UserInfoDto values.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.adapter2.UserInfoDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ApiServiceImplInitUserSystemLanguageMap(
    private val upstream: Flow<*>,
    private val apiService: ApiServiceImpl,
) : Flow<UserInfoDto> {
    override suspend fun collect(collector: FlowCollector<UserInfoDto>) = upstream.collect(ApiServiceImplInitUserSystemLanguageCollector(collector, apiService))
}
