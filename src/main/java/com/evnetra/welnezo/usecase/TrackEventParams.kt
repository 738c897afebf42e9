package com.evnetra.welnezo.usecase

import reactive.ApiSingle

/**
 * Sends one analytics event with its properties to the server.
 */
interface TrackEventParams {
    data class Param(val eventName: String, val properties: Map<String, Any?>)

    fun execute(param: Param): ApiSingle<*>
}
