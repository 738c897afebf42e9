package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.InstantTestPlaySession
import com.evnetra.welnezo.data.source.remote.PlayDataEvaluator
import com.evnetra.welnezo.usecase.entities.ScriptEntity
import com.evnetra.welnezo.usecase.mapper.ScriptEntityMapper
import app.request2.ScriptParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class InstantTestNextChatUseCaseImpl(
    val instantTestService: InstantTestPlaySession,
    val scriptMapper: ScriptEntityMapper,
    val jsCalculator: PlayDataEvaluator
) : ScriptParams {
    /**
     * Emits the script with its brackets filled from the session's play data, or null when its
     * execute condition fails.
     */
    fun execute(param: ScriptParams.Param): Flow<ScriptEntity?> =
        flow { emitNextChat(this@InstantTestNextChatUseCaseImpl, param) }
            .flowOn(kotlinx.coroutines.Dispatchers.IO)
}
