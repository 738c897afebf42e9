package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.map
import mapper.UserEntityMapper
import app.request2.UsingCacheParams

class GetUserFlowUseCaseImpl(
    val apiService: StoryApiService,
    val userEntityMapper: UserEntityMapper,
) : UsingCacheParams {

    /**
     * usingCache is passed through unchanged. Each emitted login user is mapped before the flow
     * goes to b_2.A with m0_2.c.
     */
    override operator fun invoke(args: UsingCacheParams.UsingCacheParam) =
        io.sentry.android.core.internal.util.b_2.A(
            apiService.observeLoginUser(
                useCache = args.usingCache
            ).map { userEntityMapper.map(it) },
            kotlinx.coroutines.m0_2.c
        )
}
