/*
 * Wraps a plain interstitial handler the same way. load and setVideoListener forward to the
 * handler and do nothing until createHandler has assigned it. A second createHandler call replaces
 * the handler.
 */
package ads.mediation

import android.content.Context
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener

class InterstitialAd {
    var handler: MBNewInterstitialHandler? = null

    fun createHandler(context: Context,placementId: String,adUnitId: String){
        handler = MBNewInterstitialHandler(context,placementId,adUnitId)
    }
    fun load(){

        handler?.load()
    }

    fun setVideoListener(listener:NewInterstitialListener?){
        handler?.setInterstitialVideoListener(listener)
    }
}
