/*
 * Receives a loaded native ad, passes it to the caller first, and logs an impression with its
 * headline. It then cancels and clears the view's load scope, so the scope loadAd created does not
 * outlive the load.
 */
package com.evnetra.welnezo.ui.common.cover.admob.vertical

import solrizo.SolriZoAdmobEventParam
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
import kotlinx.coroutines.cancel

class AdmobNativeAdLoadedListener(
    private val onAdLoaded: (adLoaded: NativeAd) -> Unit,
    private val solriZoEventParam: SolriZoAdmobEventParam,
    private val view: AdmobStoryCoverVerticalView
) : OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        onAdLoaded.invoke(nativeAd)
        solriZoEventParam.logImpressionNetwork(nativeAd.headline)
        view.adLoadScope?.cancel()
        view.adLoadScope = null
    }
}
