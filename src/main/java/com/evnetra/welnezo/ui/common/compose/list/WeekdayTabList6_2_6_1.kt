/*
 * Factory that, given a Context, builds an AdmobStoryCoverGridView for an AdmobStoryCover item. On
 * a load, it hands loadAd two helpers: a callback that caches and binds the arriving ad, and a
 * touch callback that reports the item to onAdmobTouched.
 */
package com.evnetra.welnezo.ui.common.compose.list

import android.content.Context
import com.evnetra.welnezo.ui.common.cover.admob.vertical.AdmobStoryCoverGridView
import state.StoryCoverItem

internal class WeekdayTabList6_2_6_1(
    private val item: StoryCoverItem,
    private val onAdmobTouched: Function1<StoryCoverItem.AdmobStoryCover, Unit>
) : Function1<Context, AdmobStoryCoverGridView> {
    override fun invoke(context: Context): AdmobStoryCoverGridView {
        return AdmobStoryCoverGridView(context).apply {
            val castedItem = item as StoryCoverItem.AdmobStoryCover
            // Reuse an ad already cached on the item; otherwise load one and cache it once loaded.
            if (castedItem.nativeAd != null) {
                bindNativeAd(castedItem.nativeAd!!)
            } else {
                // Also passes the item's ad type and event parameter.
                loadAd(
                    castedItem.admobType,
                    WeekdayTabList6_2_6_1_1_2_1(item, view = this),
                    WeekdayTabList6_2_6_1_1_2_2(item, onAdmobTouched),
                    castedItem.solriZoEventParam
                )
            }
        }
    }
}
