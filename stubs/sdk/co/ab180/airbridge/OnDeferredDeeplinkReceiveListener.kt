// Stand-in for the Airbridge SDK's co.ab180.airbridge.OnDeferredDeeplinkReceiveListener (the registry does not
// serve the SDK).
package co.ab180.airbridge

import android.net.Uri

interface OnDeferredDeeplinkReceiveListener {
    /** Returns whether the SDK should open the deferred deep link it received. */
    fun shouldLaunchReceivedDeferredDeeplink(uri: Uri): Boolean
}
