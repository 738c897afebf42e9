/*
 * Exposes a bridge object to web page scripts. Its getters report the web token, a fixed schema
 * number and an SDK string. Its methods take JSON strings and either write user fields into the
 * attribution store or pass a parsed event to the tracker tagged as coming from the web SDK.
 * Scripts reach only members carrying JavascriptInterface, so the properties put it on their get
 * target.
 */
package co.ab180.airbridge.internal.hybrid

import android.webkit.JavascriptInterface
import co.ab180.airbridge.internal.EventTracker2
import co.ab180.airbridge.internal.Logger
import co.ab180.airbridge.internal.hybrid.parser.EventParser
import co.ab180.airbridge.internal.hybrid.parser.UserPayload
import co.ab180.airbridge.internal.network.model.EventSource
import co.ab180.airbridge.internal.storage.preference.AttributionStore

class AirbridgeJavascriptInterface(
    @get:JavascriptInterface
    val webToken: String,
    private val preferences: AttributionStore,
    private val tracker: EventTracker2,
) {
    @get:JavascriptInterface
    val jsonSchemaVersion: Int
        get() = 4

    @get:JavascriptInterface
    val sdkVersion: String
        get() = "M_A_v2.13.3"

    @JavascriptInterface
    fun setUser(jsonString: String) {
        Logger.info("<-- Javascript Interface - SET USER")
        Logger.info(jsonString)

        val userPayload = UserPayload(jsonString)

        // Each field is written only when the payload has it, so fields absent from the JSON keep
        // their stored values.
        if (userPayload.hasUserId()) {
            preferences.userId = userPayload.userId()
        }

        if (userPayload.hasEmail()) {
            preferences.email = userPayload.email()
        }

        if (userPayload.hasPhone()) {
            preferences.phone = userPayload.phone()
        }

        if (userPayload.hasStringAttributes()) {
            val stringAttributes = userPayload.stringAttributes()
            // A present attribute map replaces the stored one entirely; if the payload has the key
            // but its map comes back null, the stored attributes are cleared and nothing is added.
            preferences.clearStringAttributes()
            if (stringAttributes != null) {
                for ((key, value) in stringAttributes) {
                    preferences.putStringAttribute(key, value)
                }
            }
        }

        if (userPayload.hasObjectAttributes()) {
            val objectAttributes = userPayload.objectAttributes()
            preferences.clearObjectAttributes()
            if (objectAttributes != null) {
                for ((key, value) in objectAttributes) {
                    preferences.putObjectAttribute(key, value)
                }
            }
        }
        Logger.info("<-- END")
    }

    @JavascriptInterface
    fun clearUser() {
        Logger.info("<-- Javascript Interface - CLEAR USER")
        tracker.clearUser()
        Logger.info("<-- END")
    }

    @JavascriptInterface
    fun trackEvent(jsonString: String) {
        Logger.info("<-- Javascript Interface - TRACK EVENT")
        Logger.info(jsonString)
        val event = EventParser(jsonString).toEvent()
        // A payload without a usable category yields no event, so nothing is tracked and the END
        // line is not logged.
        if (event != null) {
            tracker.track(event, EventSource.WEB_SDK)
            Logger.info("<-- END")
        }
    }
}
