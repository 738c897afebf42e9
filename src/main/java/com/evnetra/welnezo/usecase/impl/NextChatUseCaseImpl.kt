package com.evnetra.welnezo.usecase.impl

import app.request2.SaveEntityParams
import com.evnetra.welnezo.data.source.local.LocalDatabase
import com.evnetra.welnezo.data.source.remote.PlayDataEvaluator
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.mapper.ScriptEntityMapper
import io.sentry.android.core.internal.util.flowOnDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import app.request2.ActionResult

class NextChatUseCaseImpl(
    val apiService: StoryApiService,
    val mapper: ScriptEntityMapper,
    val databaseService: LocalDatabase,
    val jsCalculator: PlayDataEvaluator
): SaveEntityParams {
    fun invoke(args: SaveEntityParams.Param): Flow<ActionResult> {
        val t = with(args) {
            // The step's choice is passed to the collector as `can`.
            val _flow = flow(
                nextChatCollector(
                    apiService = apiService,
                    user = user,
                    can = choice,
                    states = states,
                    mapper = mapper,
                    databaseService = databaseService,
                    jsCalculator = jsCalculator
                )
            )
            // Every value the collector emits also passes through nextChatOnEach, which gets the
            // same api service and user.
            _flow.onEach( nextChatOnEach(apiService = apiService, user = user) )
        }
        // The dispatcher is applied after onEach, so it covers both the collector and the onEach
        // step.
        return t.flowOnDispatcher(Dispatchers.IO)
    }
}
