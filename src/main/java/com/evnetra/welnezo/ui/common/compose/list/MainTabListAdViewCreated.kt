/*
 * Adapts a two-argument ad-view callback into a one-argument function by supplying the stored list
 * index on each call.
 */
package com.evnetra.welnezo.ui.common.compose.list

import com.evnetra.welnezo.ui.common.cover.admob.direct.ComposeDirectAdBannerView

class MainTabListAdViewCreated(
    private val index: Int,
    private val onCreateAdView: (ComposeDirectAdBannerView, Int) -> Unit,
) : (ComposeDirectAdBannerView) -> Unit {
    override fun invoke(p1: ComposeDirectAdBannerView) {
        onCreateAdView(p1, index)
    }
}
