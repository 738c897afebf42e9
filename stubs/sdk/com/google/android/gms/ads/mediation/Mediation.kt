// Stand-in for Google Mobile Ads mediation types (com.google.android.gms.ads.mediation: MediationAdLoadCallback,
// MediationAppOpenAd, MediationAppOpenAdCallback, MediationAppOpenAdConfiguration), which the registry does not serve.
package com.google.android.gms.ads.mediation

import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.AdError

interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    fun onSuccess(mediationAd: MediationAdT): MediationAdCallbackT
    fun onFailure(adError: AdError)
}

interface MediationAppOpenAd {
    fun showAd(context: Context)
}

interface MediationAppOpenAdCallback {
    fun onAdOpened()
    fun onAdClosed()
    fun onAdFailedToShow(adError: AdError)
    fun reportAdClicked()
    fun reportAdImpression()
}

class MediationAppOpenAdConfiguration(
    val context: Context,
    val bidResponse: String,
    val serverParameters: Bundle,
    val watermark: String,
)
