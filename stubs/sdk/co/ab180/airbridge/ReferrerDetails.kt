// Stand-in for the Airbridge SDK's co.ab180.airbridge: ReferrerDetails and AdvertisingIdInfo (the registry does not
// serve the SDK): the values AirbridgeDeviceInfo hands out.
package co.ab180.airbridge

data class ReferrerDetails(
    val referrerValue: String?,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
)

data class AdvertisingIdInfo(
    val advertisingId: String,
    val isLimitAdTrackingEnabled: Boolean,
)
