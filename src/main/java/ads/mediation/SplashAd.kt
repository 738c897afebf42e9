package ads.mediation

import android.widget.RelativeLayout
import com.mbridge.msdk.out.MBSplashHandler
import appopen.BaseAppOpenAdAdapter

/**
 * handler is never assigned in this class. Until outside code sets it, preload, show, destroy and
 * both listener setters do nothing.
 */
class SplashAd {

    var handler: MBSplashHandler? = null

    fun preLoad() {
        handler?.preLoad()
    }

    fun preLoadByToken(token: String) {
        handler?.preLoadByToken(token)
    }

    fun show(layout: RelativeLayout?) {
        handler?.show(layout)
    }

    fun destroy() {
        handler?.onDestroy()
    }

    fun setLoadListener(listener: BaseAppOpenAdAdapter?){
        handler?.setSplashLoadListener(listener)
    }

    fun setShowListener(listener: BaseAppOpenAdAdapter?){
        handler?.setSplashShowListener(listener)
    }
}
