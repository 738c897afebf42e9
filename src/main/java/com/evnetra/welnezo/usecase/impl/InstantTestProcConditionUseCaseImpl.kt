package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.InstantTestPlaySession
import app.request2.ConditionRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import app.story.state.ConditionEvaluator

class InstantTestProcConditionUseCaseImpl(
    val instantTestService: InstantTestPlaySession,
    val mapper: ConditionEvaluator
) : ConditionRequest {
    /**
     * The session's play data is evaluated locally, and the block name of the first condition
     * that holds (or null when none does) is emitted once per collection.
     */
    fun execute(args: ConditionRequest.Param): Flow<String?> {
        return flow {
            emitProcCondition(this@InstantTestProcConditionUseCaseImpl, args)
        }
            .flowOn(Dispatchers.IO)
    }
}
