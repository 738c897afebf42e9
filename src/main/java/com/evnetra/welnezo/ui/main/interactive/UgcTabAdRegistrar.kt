/*
 * Stores a direct ad banner view in a shared snapshot state map whenever invoked, keyed by the UGC
 * tab.
 */
package com.evnetra.welnezo.ui.main.interactive

import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.mapper3.UgcTabItem
import com.evnetra.welnezo.ui.common.cover.admob.direct.ComposeDirectAdBannerView

class UgcTabAdRegistrar(
    private val adViewMap: SnapshotStateMap<String, ComposeDirectAdBannerView>,
    private val tab: UgcTabItem
) : Function1<ComposeDirectAdBannerView, Unit> {
    override fun invoke(view: ComposeDirectAdBannerView) {
        // The key is the tab's toString(), so a newer view for the same tab overwrites the older
        // one.
        adViewMap[tab.toString()] = view
    }
}
