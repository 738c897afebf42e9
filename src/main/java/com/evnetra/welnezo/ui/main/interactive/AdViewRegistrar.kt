/*
 * Stores a direct ad banner view in a shared snapshot state map whenever invoked, so Compose
 * readers of that map see the change.
 */
package com.evnetra.welnezo.ui.main.interactive

import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.home.state.GenreTabState
import com.evnetra.welnezo.ui.common.cover.admob.direct.ComposeDirectAdBannerView

class AdViewRegistrar(
    private val adViewMap: SnapshotStateMap<String, ComposeDirectAdBannerView>,
    private val genreTab: GenreTabState
) : Function1<ComposeDirectAdBannerView, Unit> {
    override fun invoke(view: ComposeDirectAdBannerView) {
        // The key is the tab's toString(), so a later view for the same tab replaces the earlier
        // one.
        adViewMap[genreTab.toString()] = view
    }
}
