package com.evnetra.welnezo.usecase

import io.reactivex.rxjava3.core.Observable

/**
 * Sends one analytics event with its properties to the server.
 */
interface TrackEventParams {
    data class Param(val eventName: String, val properties: Map<String, Any?>)

    fun execute(param: Param): Observable<*>
}
