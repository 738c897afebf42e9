/*
 * Stores a direct ad banner view in a shared snapshot map, keyed by the home tab item and index.
 */
package com.evnetra.welnezo.ui.main.interactive

import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.mapper3.UgcTabItem
import com.evnetra.welnezo.ui.common.cover.admob.direct.ComposeDirectAdBannerView

class RegisterHomeAdView(
    private val adViewMap: SnapshotStateMap<String, ComposeDirectAdBannerView>
) : (ComposeDirectAdBannerView, Int) -> Unit {

    override fun invoke(ad: ComposeDirectAdBannerView, index: Int) {
        // The key is HomeTab's string form followed by the index, so index 2 gives that string
        // followed by 2.
        adViewMap["" + UgcTabItem.HomeTab + index] = ad
    }
}
