// Stand-in for the Airbridge SDK's responses (co.ab180.airbridge.internal.network.response: ResolvedLink,
// DeferredDeeplinkResponse, dto.DeferredDeeplinkResult; the registry does not serve the SDK).
package co.ab180.airbridge.internal.network.response

class ResolvedLink(val deeplink: String?, val fallback: String?, val path: String?)

class DeferredDeeplinkResponse(val deeplink: String?)
