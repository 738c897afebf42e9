package com.evnetra.welnezo.usecase.impl

import app.request2.ChoiceProcUseCase
import com.evnetra.welnezo.data.source.remote.InstantTestSession
import com.evnetra.welnezo.usecase.mapper.ScriptEntityMapper
import io.sentry.android.core.internal.util.flowOnDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.request2.ActionResult

class InstantTestProcChoiceUseCaseImpl(
    val instantTestService: InstantTestSession,
    val mapper: ScriptEntityMapper
): ChoiceProcUseCase {
    fun invoke(args: ChoiceProcUseCase.Params): Flow<ActionResult> {
        // Each invoke builds a fresh cold flow from the collector for these args. It runs only
        // when collected.
        return flow(instantTestProcChoiceCollector(this@InstantTestProcChoiceUseCaseImpl, args))
            .flowOnDispatcher(Dispatchers.IO)
    }
}
