package co.ab180.airbridge.internal

import co.ab180.airbridge.internal.network.event.EventType
import co.ab180.airbridge.internal.network.request.DeferredLinkRequest

/**
 * Only track suspends; flush is a plain, non-suspending call.
 */
interface EventTracker {
    suspend fun track(eventType: EventType, eventBody: DeferredLinkRequest)
    fun flush()
}
