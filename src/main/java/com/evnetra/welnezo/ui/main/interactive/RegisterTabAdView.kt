/*
 * Stores a direct ad banner view in a shared snapshot map, keyed by the tab's string form.
 */
package com.evnetra.welnezo.ui.main.interactive

import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.mapper3.UgcTabItem
import com.evnetra.welnezo.ui.common.cover.admob.direct.ComposeDirectAdBannerView

class RegisterTabAdView(
    private val adViewMap: SnapshotStateMap<String, ComposeDirectAdBannerView>,
    private val tab: UgcTabItem
) : (ComposeDirectAdBannerView) -> Unit {

    override fun invoke(adBannerView: ComposeDirectAdBannerView) {
        // Each tab has one entry, so registering again for the same tab replaces the earlier view,
        // and Compose readers of the map see the change.
        adViewMap[tab.toString()] = adBannerView
    }
}
