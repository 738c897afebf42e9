/*
 * Relays a banner page click to the outer pager holder's event, which must implement
 * HomeListEventInnerPagerHolder.Event for the cast.
 */
package com.evnetra.welnezo.holder.home.main.inner.pager

import com.evnetra.welnezo.holder.home.main.inner.pager.event.HomeListEventBannerPagerItemHolder
import event.HolderEvent

class BannerItemEventForwarder(
    val event: HolderEvent?,
): HomeListEventBannerPagerItemHolder.EventBannerListener {

    override fun onBannerClick() {
        (event as HomeListEventInnerPagerHolder.Event).onBannerClick()
    }

}
