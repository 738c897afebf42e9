package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.PlayData
import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.story.state.ConditionEvaluator
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.request2.ConditionRequest

class ProcConditionUseCaseImpl @Inject constructor(
    private val apiService: StoryApiService,
    private val calculator: ConditionEvaluator
) : ConditionRequest {
    /**
     * The current play data is evaluated locally, and the block name of the first condition that
     * holds (or null when none does) is emitted once per collection.
     */
    fun invoke(args: ConditionRequest.Param): Flow<String?> {
        return flow {
            // Runs on Dispatchers.Default; play data is read when the flow is collected.
            emit(calculator.resolveAction(args.entity.conditions, apiService.getCurrentPlayData() ?: PlayData()))
        }
            .flowOn(Dispatchers.Default)
    }
}
