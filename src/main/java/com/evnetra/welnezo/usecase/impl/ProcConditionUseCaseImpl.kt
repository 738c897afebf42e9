package com.evnetra.welnezo.usecase.impl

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
     * The server response is evaluated locally, and a single Boolean is emitted per collection.
     */
    override fun invoke(args: ConditionRequest.Param): Flow<Boolean> {
        return flow {
            // Runs on Dispatchers.Default along with the request.
            emit(calculator.evaluate(apiService.procCondition(args)))
        }
            .flowOn(Dispatchers.Default)
    }
}
