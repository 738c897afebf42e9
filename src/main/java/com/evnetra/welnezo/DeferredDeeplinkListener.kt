/*
 * Calls clearCache on the app's preference service whenever a deferred deep link arrives, then
 * returns true so Airbridge launches it.
 */
package com.evnetra.welnezo

import android.net.Uri

import co.ab180.airbridge.OnDeferredDeeplinkReceiveListener

class DeferredDeeplinkListener(val app: WelneZoApp) : OnDeferredDeeplinkReceiveListener {
    override fun shouldLaunchReceivedDeferredDeeplink(uri: Uri): Boolean {
        app.preferenceService.clearCache()
        return true
    }
}
