// Stand-in for the Airbridge SDK's co.ab180.airbridge.internal.network.response.dto.DeferredDeeplinkResult (the
// registry does not serve the SDK): the answer as read from JSON.
package co.ab180.airbridge.internal.network.response.dto

import co.ab180.airbridge.internal.network.response.DeferredDeeplinkResponse

class DeferredDeeplinkResult(val deeplink: String?) {
    fun toResponse(): DeferredDeeplinkResponse = DeferredDeeplinkResponse(deeplink)
}
