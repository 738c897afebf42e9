// Stand-in for the Mintegral SDK's interstitial ads (com.mbridge.msdk.newinterstitial.out: MBNewInterstitialHandler,
// MBBidNewInterstitialHandler, NewInterstitialListener), which the registry does not serve: every load fails.
package com.mbridge.msdk.newinterstitial.out

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.mbridge.msdk.out.MBridgeIds

open class MBNewInterstitialHandler(context: Context, placementId: String, unitId: String) {
    private val ids = MBridgeIds(placementId, unitId)
    private var listener: NewInterstitialListener? = null

    fun setInterstitialVideoListener(listener: NewInterstitialListener?) {
        this.listener = listener
    }

    fun load() = failLoad()

    /**
     * Unlike the Mintegral SDK, no ad is ever requested: load and loadFromBid only post
     * onResourceLoadFail to the main thread.
     */
    protected fun failLoad() {
        Handler(Looper.getMainLooper()).post { listener?.onResourceLoadFail(ids, "no ad") }
    }
}

class MBBidNewInterstitialHandler(context: Context, placementId: String, unitId: String) :
    MBNewInterstitialHandler(context, placementId, unitId) {
    fun loadFromBid(token: String) = failLoad()
}

interface NewInterstitialListener {
    fun onResourceLoadFail(ids: MBridgeIds, errorMsg: String)
}
