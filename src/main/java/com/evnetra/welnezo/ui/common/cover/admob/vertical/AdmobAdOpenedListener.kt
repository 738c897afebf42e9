/*
 * Logs a click for the view's current headline when the ad opens, then runs the caller's callback;
 * the headline is null until bindNativeAd has run.
 */
package com.evnetra.welnezo.ui.common.cover.admob.vertical

import solrizo.SolriZoAdmobEventParam
import com.google.android.gms.ads.AdListener

class AdmobAdOpenedListener(
    private val solriZoEventParam: SolriZoAdmobEventParam,
    private val view: AdmobStoryCoverVerticalView,
    private val onAdOpened: () -> Unit
) : AdListener() {

    override fun onAdOpened() {
        super.onAdOpened()
        solriZoEventParam.logClickNetwork(view.currentAdTitleEventParam)
        onAdOpened.invoke()
    }
}
