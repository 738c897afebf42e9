package co.ab180.airbridge.internal

import co.ab180.airbridge.internal.network.model.EventType
import co.ab180.airbridge.internal.network.request.DeferredLinkRequest

/**
 * Only track suspends; start and stop are plain, non-suspending calls.
 */
interface EventTracker {
    suspend fun track(eventType: EventType, eventBody: DeferredLinkRequest)
    fun start()
    fun stop()
}
