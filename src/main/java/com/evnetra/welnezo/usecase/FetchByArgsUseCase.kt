package com.evnetra.welnezo.usecase

import io.reactivex.rxjava3.core.Observable

/**
 * Finds the story a shared link points at.
 */
interface FetchByArgsUseCase {
    data class Params(val beatId: String)

    fun execute(args: Params): Observable<*>
}
