// Stand-in for the Airbridge SDK's request body (co.ab180.airbridge.internal.network.request.DeferredLinkRequest; the
// registry does not serve the SDK): one event as queued, stored and sent, also the body of the deferred-link request.
package co.ab180.airbridge.internal.network.request

import co.ab180.airbridge.internal.network.model.EventSource

class DeferredLinkRequest(
    val uuid: String,
    val createdAt: Long,
    var sentAt: Long,
    val source: EventSource,
    val device: Device,
    val user: User,
    val eventData: EventData?,
) {
    class Device(val uuid: String)

    class User(
        val externalUserID: String?,
        val externalUserEmail: String?,
        val externalUserPhone: String?,
        val alias: Map<String, String>,
    )

    class EventData(val goal: Goal?, var isFirstCategoryEvent: Boolean? = null)

    class Goal(
        val category: String,
        val action: String?,
        val label: String?,
        val value: Number?,
        val customAttributes: Map<String, Any>?,
        val semanticAttributes: Map<String, Any>?,
    )
}
