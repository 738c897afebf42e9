/*
 * Wraps an untyped flow of mutation responses as a Flow of UserInfoDto; collecting it runs
 * ApiServiceImplUpdateDetailPushInfoCollector, which also writes each user into the service cache.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.adapter2.UserInfoDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ApiServiceImplUpdateDetailPushInfoMap(
    private val upstream: Flow<Any?>,
    private val service: ApiServiceImpl,
) : Flow<UserInfoDto> {
    override suspend fun collect(collector: FlowCollector<UserInfoDto>) {
        upstream.collect(ApiServiceImplUpdateDetailPushInfoCollector(collector, service))
    }
}
