package com.evnetra.welnezo.usecase.impl

import app.request2.SaveEntityParams
import com.evnetra.welnezo.data.source.local.LocalDatabase
import com.evnetra.welnezo.data.source.remote.PlayDataEvaluator
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.mapper.ScriptEntityMapper
import com.evnetra.welnezo.usecase.entities.ScriptEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

class NextChatUseCaseImpl(
    val apiService: StoryApiService,
    val mapper: ScriptEntityMapper,
    val databaseService: LocalDatabase,
    val jsCalculator: PlayDataEvaluator
): SaveEntityParams {
    /**
     * Emits the entity with its brackets filled, or null when its execute condition fails; every
     * emitted line is then saved as the chapter's playing history when args.save is set. Both
     * steps run on IO.
     */
    operator fun invoke(args: SaveEntityParams.Param): Flow<ScriptEntity?> =
        flow { NextChatInvokeFlow(this@NextChatUseCaseImpl, args)(this) }
            .onEach { NextChatInvokeSave(this@NextChatUseCaseImpl, args)(it) }
            .flowOn(Dispatchers.IO)
}
