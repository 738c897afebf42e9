package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.InstantTestPlaySession
import com.evnetra.welnezo.data.source.remote.PlayDataEvaluator
import com.evnetra.welnezo.usecase.entities.InstantTestEntity
import com.evnetra.welnezo.usecase.mapper.ScriptEntityMapper
import io.reactivex.rxjava3.core.Observable

/**
 * Starts an instant test: loads the test session's story, chapter and script data from the
 * server into the session, and maps the starting block to the scripts to play.
 */
class InstantTestUseCaseImpl(
    val instantTestService: InstantTestPlaySession,
    val scriptMapper: ScriptEntityMapper,
    val jsCalculator: PlayDataEvaluator
) {
    fun execute(testSessionId: Int): Observable<InstantTestEntity> =
        instantTestService.observeBlock(testSessionId)
            .map { InstantTestMapper(scriptMapper, jsCalculator).apply(it as Any) }
}
