/*
 * Requests a remote script for the chapter and maps each reply to an entity through
 * scriptEntityMapper.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.PlayDataEvaluator
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.mapper.ScriptEntityMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.request2.RemoteScriptParams

class RemoteScriptUseCaseImpl(
    val apiService: StoryApiService,
    val scriptEntityMapper: ScriptEntityMapper,
    val jsCalculator: PlayDataEvaluator,
) : RemoteScriptParams {
    fun execute(params: RemoteScriptParams.Param): Flow<Any> {
        val pd = apiService.getCurrentPlayData()
        val value = params.entity
        // Each of the entity's params is evaluated against the current play data, and null results
        // are dropped.
        value.params.mapNotNull { jsCalculator.evaluateString(it, pd) }.run {
            // An empty evaluated list is sent as null, so the request then carries no params
            // instead of an empty list.
            return apiService.getRemoteScript(
                value.provider,
                params.chapterId,
                value.remoteScriptType,
                value.scriptId,
                this.takeIf { (it.count() > 0) },
                value.backgroundUrl,
                value.blockName,
            ).map { scriptEntityMapper.toEntity(it) }
        }
    }
}
