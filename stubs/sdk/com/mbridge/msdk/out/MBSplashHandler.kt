// Stand-in for the Mintegral SDK's splash ad (com.mbridge.msdk.out: MBSplashHandler, MBSplashLoadListener,
// MBSplashShowListener), which the registry does not serve: every load fails, so nothing is ever shown.
package com.mbridge.msdk.out

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

class MBSplashHandler(placementId: String, unitId: String) {
    private val ids = MBridgeIds(placementId, unitId)
    private var loadListener: MBSplashLoadListener? = null
    private var showListener: MBSplashShowListener? = null

    fun setSplashLoadListener(listener: MBSplashLoadListener?) {
        loadListener = listener
    }

    fun setSplashShowListener(listener: MBSplashShowListener?) {
        showListener = listener
    }

    /**
     * Unlike the Mintegral SDK, nothing is requested or shown: both preloads only post
     * onLoadFailed, and both show calls only post onShowFailed, to the main thread.
     */
    fun preLoad() = failLoad()

    fun preLoadByToken(token: String) = failLoad()

    fun show(group: ViewGroup?) = failShow()

    fun show(group: ViewGroup?, token: String) = failShow()

    fun onDestroy() {
        loadListener = null
        showListener = null
    }

    private fun failLoad() {
        Handler(Looper.getMainLooper()).post { loadListener?.onLoadFailed(ids, NO_FILL, 1) }
    }

    private fun failShow() {
        Handler(Looper.getMainLooper()).post { showListener?.onShowFailed(ids, NO_FILL) }
    }

    private companion object {
        const val NO_FILL = "no ad"
    }
}

interface MBSplashLoadListener {
    fun onLoadFailed(ids: MBridgeIds, msg: String, reqType: Int)
}

interface MBSplashShowListener {
    fun onShowFailed(ids: MBridgeIds, msg: String)
}
