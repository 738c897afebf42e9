/*
 * Wraps a bid-based interstitial handler. createHandler must run first, because loadFromBidToken
 * and setVideoListener call through a nullable handler and do nothing while it is null. Calling
 * createHandler again replaces the earlier handler.
 */
package ads.mediation

import android.content.Context
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener

class BidInterstitialAd {
    var handler: MBBidNewInterstitialHandler? = null

    fun createHandler(context: Context,placementId: String,adUnitId: String){
        handler = MBBidNewInterstitialHandler(context,placementId,adUnitId)
    }
    fun loadFromBidToken(bidToken: String){
        handler?.loadFromBid(bidToken)
    }
    fun setVideoListener(listener: NewInterstitialListener?){
        handler?.setInterstitialVideoListener(listener)
    }
}
