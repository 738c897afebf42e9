// Stand-in for the Airbridge SDK's link settings (co.ab180.airbridge.internal.device: DeeplinkSettings,
// ReferrerReaderImpl; the registry does not serve the SDK): the app's SDK token that goes with link requests.
package co.ab180.airbridge.internal.device

import co.ab180.airbridge.AirbridgeConfig

interface DeeplinkSettings {
    val deeplinkToken: String
    fun getAppToken(): String
}

internal class ReferrerReaderImpl(private val config: AirbridgeConfig) : DeeplinkSettings {
    override val deeplinkToken: String get() = config.token

    override fun getAppToken(): String = config.token
}
