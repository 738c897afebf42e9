/*
 * Supplies the Vungle app-open ad hooks that AppOpenAdAdapter calls with the mediation app-open
 * configuration. Both overrides ignore their arguments: the ad object is left unchanged and no
 * markup string is reported.
 */
package app.ads.vungle

import app.ads.vungle.adapter.AppOpenAdAdapter
import app.ads.vungle.factory.AdFactory
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.vungle.ads.b_2

class VungleAppOpenAdAdapter(
    configuration: MediationAppOpenAdConfiguration,
    callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>,
    adFactory: AdFactory
) : AppOpenAdAdapter(configuration, callback, adFactory) {
    /**
     * Empty body, so the ad object passed in keeps whatever state it already had.
     */
    override fun configureAd(
        ad: b_2,
        mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration
    ) {
    }

    /**
     * Returns null for every configuration.
     */
    override fun getAdMarkup(mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration): String? {
        return null
    }
}
