/*
 * Receives the native ad that an AdLoader delivers, passes it to the caller's callback, logs its
 * headline as a network impression, then cancels and clears the story view's loading scope.
 */
package com.evnetra.welnezo.ui.common.cover.admob

import solrizo.SolriZoAdmobEventParam
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.cancel

internal class AdmobNativeAdLoadedListener(
    private val onComplete: (NativeAd) -> Unit,
    private val solriZoEventParam: SolriZoAdmobEventParam,
    private val storyView: AdmobNativeHorizontalStoryView
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(ad: NativeAd) {
        // The callback runs before logging and cleanup.
        onComplete(ad)
        solriZoEventParam.logImpressionNetwork(ad.headline)
        // The ad has arrived, so the loading scope is no longer needed
        storyView.run {
            loadScope?.cancel()
            loadScope = null
        }
    }
}
