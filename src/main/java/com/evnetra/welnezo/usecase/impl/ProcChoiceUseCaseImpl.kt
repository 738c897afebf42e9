package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.PlayScriptEntity
import com.evnetra.welnezo.usecase.mapper.ScriptEntityMapper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.request2.ChoiceQuery

class ProcChoiceUseCaseImpl @Inject constructor(
    private val apiService: StoryApiService,
    private val scriptEntityMapper: ScriptEntityMapper,
) : ChoiceQuery {
    /**
     * The flow is cold, so every collection sends a new procChoice request.
     */
    fun invoke(args: ChoiceQuery.Param): Flow<PlayScriptEntity.ChoiceEntity> {
        return flow {
            emit(scriptEntityMapper.toChoiceEntity(apiService.procChoice(args)))
        }
            .flowOn(Dispatchers.Default)
    }

}
