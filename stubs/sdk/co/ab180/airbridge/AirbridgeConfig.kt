// Stand-in for the Airbridge SDK's co.ab180.airbridge.AirbridgeConfig (the registry does not serve the SDK): the
// settings the SDK code in src/main/java/co/ab180 reads, and the builder the app calls.
package co.ab180.airbridge

import android.util.Log

class AirbridgeConfig private constructor(builder: Builder) {
    val name: String = builder.name
    val token: String = builder.token
    val logLevel: Int = builder.logLevel
    val isAutoStartTrackingEnabled: Boolean = builder.autoStartTrackingEnabled
    val customDomains: List<String> = builder.customDomains
    val onAttributionResultReceiveListener: OnAttributionResultReceiveListener? = builder.onAttributionResultReceiveListener
    val onDeferredDeeplinkReceiveListener: OnDeferredDeeplinkReceiveListener? = builder.onDeferredDeeplinkReceiveListener
    val isFacebookDeferredAppLinkEnabled: Boolean = builder.facebookDeferredAppLinkEnabled

    /**
     * This stub's builder has only two setters, so logLevel stays Log.INFO and auto-start tracking
     * stays on, whereas the SDK's builder also offers setLogLevel and setAutoStartTrackingEnabled.
     */
    class Builder(internal val name: String, internal val token: String) {
        internal var logLevel: Int = Log.INFO
        internal var autoStartTrackingEnabled: Boolean = true
        internal var customDomains: List<String> = emptyList()
        internal var onAttributionResultReceiveListener: OnAttributionResultReceiveListener? = null
        internal var onDeferredDeeplinkReceiveListener: OnDeferredDeeplinkReceiveListener? = null
        internal var facebookDeferredAppLinkEnabled: Boolean = false

        fun setOnDeferredDeeplinkReceiveListener(listener: OnDeferredDeeplinkReceiveListener?): Builder =
            apply { onDeferredDeeplinkReceiveListener = listener }

        fun setFacebookDeferredAppLinkEnabled(enabled: Boolean): Builder =
            apply { facebookDeferredAppLinkEnabled = enabled }

        fun build(): AirbridgeConfig = AirbridgeConfig(this)
    }
}

interface OnAttributionResultReceiveListener {
    fun onAttributionResultReceived(result: Map<String, String>)
}
