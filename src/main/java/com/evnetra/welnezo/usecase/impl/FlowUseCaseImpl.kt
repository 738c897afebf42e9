/*
 * Casts its input to a story-enable param and returns the API service's subscribe flow for that
 * story id and enable flag.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.request2.StoryEnableParams
import kotlinx.coroutines.flow.Flow

class FlowUseCaseImpl(private val apiService: StoryApiService) : StoryEnableParams {

    fun fetchFlow(p1: Any): Flow<*> {
        // Any other input type throws ClassCastException.
        val param = p1 as StoryEnableParams.Param
        return apiService.subscribe(param.storyId, param.enable)
    }
}
