/*
 * Relays big native-ad cover callbacks to HomeListInnerListHolder.Event: an unavailable ad goes to
 * onCoverClick(section) and a loaded one to onAdLoaded(section). A null or other event makes the
 * cast throw.
 */
package com.evnetra.welnezo.holder.home.main.inner.list

import com.evnetra.welnezo.holder.home.main.inner.list.admob.HomeInnerListAdmobStoryCoverBigHolder
import event.HolderEvent

internal class AdmobStoryCoverBigListener(
    private val event: HolderEvent?
) : HomeInnerListAdmobStoryCoverBigHolder.Event2 {
    override fun onNativeAdUnavailable(section: String) {
        (event as HomeListInnerListHolder.Event)
            .onCoverClick(section)
    }

    override fun onNativeAdLoaded(section: String) {
        (event as HomeListInnerListHolder.Event)
            .onAdLoaded(section)
    }
}
