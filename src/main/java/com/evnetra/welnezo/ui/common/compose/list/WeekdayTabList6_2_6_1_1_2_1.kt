/*
 * Ad-load callback that stores the loaded NativeAd on the AdmobStoryCover item and binds it into
 * the view that requested it.
 */
package com.evnetra.welnezo.ui.common.compose.list

import com.google.android.gms.ads.nativead.NativeAd
import com.evnetra.welnezo.ui.common.cover.admob.vertical.AdmobStoryCoverGridView
import state.StoryCoverItem

internal class WeekdayTabList6_2_6_1_1_2_1(
    private val item: StoryCoverItem,
    private val view: AdmobStoryCoverGridView
) : Function1<NativeAd, Unit> {
    override fun invoke(p1: NativeAd) {
        val castedItem = item as StoryCoverItem.AdmobStoryCover
        // Caching first lets a later view built for the same item bind this ad without loading
        // again.
        castedItem.nativeAd = p1
        view.bindNativeAd(p1)
    }
}
