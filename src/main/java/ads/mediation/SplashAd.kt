/*
 * Forwards splash preload, show, listener and destroy calls to an MBSplashHandler. No method here
 * creates the handler, so callers must assign the public handler first. Until then, every call is
 * a no-op. destroy calls onDestroy but keeps the reference.
 */
package ads.mediation

import android.widget.RelativeLayout
import com.mbridge.msdk.out.MBSplashHandler
import com.mbridge.msdk.out.MBSplashLoadListener
import com.mbridge.msdk.out.MBSplashShowListener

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

    fun setLoadListener(listener: MBSplashLoadListener?){
        handler?.setSplashLoadListener(listener)
    }

    fun setShowListener(listener: MBSplashShowListener?){
        handler?.setSplashShowListener(listener)
    }
}
