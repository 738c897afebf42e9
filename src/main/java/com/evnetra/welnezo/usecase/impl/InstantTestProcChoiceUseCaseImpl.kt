/*
 * Exposes one interactive-test choice step as a cold flow that delegates emission to
 * emitProcChoice with this use case and the params.
 */
package com.evnetra.welnezo.usecase.impl

import app.request2.ChoiceQuery
import com.evnetra.welnezo.data.source.remote.InstantTestPlaySession
import com.evnetra.welnezo.usecase.entities.ScriptEntity
import com.evnetra.welnezo.usecase.mapper.ScriptEntityMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class InstantTestProcChoiceUseCaseImpl(
    val instantTestService: InstantTestPlaySession,
    val mapper: ScriptEntityMapper
): ChoiceQuery {
    /**
     * flowOn moves only the upstream emitProcChoice work to IO, while the collector keeps its own
     * context.
     */
    fun execute(args: ChoiceQuery.Param): Flow<ScriptEntity.Choice> {
        // Each call builds a fresh cold flow for these args. It runs only when collected.
        return flow { emitProcChoice(this@InstantTestProcChoiceUseCaseImpl, args) }
            .flowOn(Dispatchers.IO)
    }
}
