// Stand-in for Google Mobile Ads (com.google.android.gms.ads: MobileAds, VersionInfo,
// OnAdInspectorClosedListener), which the registry does not serve.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {}

    /** The listener hears, on the main thread, that initialization finished with no adapters. */
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        Handler(Looper.getMainLooper()).post {
            listener.onInitializationComplete(InitializationStatus { emptyMap() })
        }
    }

    @JvmStatic
    fun getVersion(): VersionInfo = VersionInfo(0, 0, 0)

    /** No inspector here: the listener is told it could not open. */
    @JvmStatic
    fun openAdInspector(context: Context, listener: OnAdInspectorClosedListener) {
        Handler(Looper.getMainLooper()).post {
            listener.onAdInspectorClosed(AdInspectorError(0, "Ad inspector is not available.", ERROR_DOMAIN))
        }
    }
}

class VersionInfo(val majorVersion: Int, val minorVersion: Int, val microVersion: Int) {
    override fun toString(): String = "$majorVersion.$minorVersion.$microVersion"
}

fun interface OnAdInspectorClosedListener {
    fun onAdInspectorClosed(error: AdInspectorError?)
}
