package com.evnetra.welnezo.usecase

import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow

/**
 * Whether the service can be played, once and as it changes.
 */
interface ServiceRequests {
    fun fetchPlayable(value: Unit): Observable<Boolean>

    fun observePlayable(value: Unit): Flow<Boolean>
}
