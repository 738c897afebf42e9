/*
 * Returns a cold flow that evaluates the request's root conditions against the current play data
 * and emits the calculator's String result once.
 */
package com.evnetra.welnezo.usecase.impl

import app.request2.ConditionRequest
import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.flow

internal fun procCondition(
    apiService: StoryApiService,
    calculator: ConditionCalculator,
    args: ConditionRequest.Param,
) = flow<String> {
    val result = calculator.evaluate(
        rootCondition = args.condition.conditions,
        playData = apiService.getCurrentPlayData(),
    )
    emit(result)
}
