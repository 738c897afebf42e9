// Stand-in for the AdPopcorn SSP banner (com.igaworks.ssp.part.banner.AdPopcornSSPBannerAd), which the registry
// does not serve: an empty FrameLayout whose every load reports that no ad was received.
package com.igaworks.ssp.part.banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener

open class AdPopcornSSPBannerAd @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private var placementId: String? = null
    private var listener: IBannerEventCallbackListener? = null

    /** True once a banner is shown; none ever is here. */
    val isDisplayed: Boolean = false

    fun setPlacementId(placementId: String) {
        this.placementId = placementId
    }

    fun setBannerEventCallbackListener(listener: IBannerEventCallbackListener?) {
        this.listener = listener
    }

    fun loadAd() {
        Handler(Looper.getMainLooper()).post {
            listener?.OnBannerAdReceiveFailed(SSPErrorCode(SSPErrorCode.NO_AD, "No ad"))
        }
    }

    /** Stops the banner's rotation; none runs here. */
    fun stopAd() = Unit
}
