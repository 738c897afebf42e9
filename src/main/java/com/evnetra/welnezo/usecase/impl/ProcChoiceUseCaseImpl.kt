package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.ScriptEntity
import com.evnetra.welnezo.usecase.mapper.ScriptEntityMapper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import app.request2.ChoiceQuery

class ProcChoiceUseCaseImpl @Inject constructor(
    private val apiService: StoryApiService,
    private val scriptEntityMapper: ScriptEntityMapper,
) : ChoiceQuery {
    /**
     * The flow is cold, so every collection fills the choice's brackets from the current play
     * data again.
     */
    operator fun invoke(args: ChoiceQuery.Param): Flow<ScriptEntity.Choice> {
        return procChoice(apiService, scriptEntityMapper, args)
            .flowOn(Dispatchers.Default)
    }

}
