/*
 * Stores the latest rendered direct ad banner in a Compose MutableState, so composables reading
 * that state recompose with the new view.
 */
package com.evnetra.welnezo.ui.details

import androidx.compose.runtime.MutableState
import com.evnetra.welnezo.ui.common.cover.admob.direct.ComposeDirectAdBannerView

/** Retains the direct ad view across synopsis recompositions. */
internal class SynopsisAdViewAction(
    private val adView: MutableState<ComposeDirectAdBannerView?>,
) : (ComposeDirectAdBannerView) -> Unit {

    override fun invoke(newAdView: ComposeDirectAdBannerView) {
        adView.value = newAdView
    }
}
