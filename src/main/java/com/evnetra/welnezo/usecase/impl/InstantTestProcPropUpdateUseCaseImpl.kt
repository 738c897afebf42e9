/*
 * Reads the session's current play data, passes it to the applier with the trimmed prop name and
 * the value and operation unchanged, stores the result back in the session and emits it.
 * fromCallable defers all of this until subscription, and any exception from the applier reaches
 * the subscriber as an error.
 */
package com.evnetra.welnezo.usecase.impl

import app.story.state.ChoiceApplier
import com.evnetra.welnezo.data.dto.PlayData
import com.evnetra.welnezo.data.source.remote.InstantTestPlaySession
import domain.InstantTestPropRequest
import io.reactivex.rxjava3.core.Observable

/**
 * Applies a prop operation of an instant test script to the session's play data.
 */
class InstantTestProcPropUpdateUseCaseImpl(
    val instantTestService: InstantTestPlaySession,
    val repository: ChoiceApplier,
) : InstantTestPropRequest {

    fun execute(param: InstantTestPropRequest.Param): Observable<PlayData> =
        Observable.fromCallable {
            val updated = repository.applyProp(param.propName.trim(), param.propValue, param.propOp, instantTestService.getPlayData())
            // Stored before it is emitted, so a subscriber that reads the session on receipt sees
            // the new data; if applyProp throws, this write is skipped and the session keeps its
            // old data.
            instantTestService.setPlayData(updated)
            updated
        }
}
